/*
 * Renames a chat room through the API, puts the returned model into the cached list at its
 * starId's position, and emits it.
 */
package com.mimeza.fromm.data.fan.repository

import network.ResponseHelper
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.updateChatRoomName(
    starId: String,
    name: String
): Flow<ChatRoomModel> = flow {
    val res = fanApiService.updateChatRoomName(starId, name)
    val currentChat = ResponseHelper.unwrap(res)

    val cacheList = cache.listCache.get()
    // The lookup uses the returned starId. With no cache or no match (-1), the cache is not
    // written.
    val targetChatRoomIndex = cacheList?.indexOfFirst { it.starId == currentChat.starId } ?: -1

    if(targetChatRoomIndex >= 0 && cacheList != null){
        // A fresh ArrayList is saved, so the list object that was cached before is not changed.
        val newCacheList = ArrayList<ChatRoomModel>().apply {
            addAll(cacheList)
            set(targetChatRoomIndex, currentChat)
        }
        cache.listCache.save(newCacheList)
    }

    emit(currentChat)
}
