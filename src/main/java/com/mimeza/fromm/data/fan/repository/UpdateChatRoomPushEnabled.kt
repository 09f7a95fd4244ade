/*
 * Sets a room's push flag through the API, puts the returned model into the cached list in place
 * of the matching room, and emits it.
 */
package com.mimeza.fromm.data.fan.repository

import network.ResponseHelper
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.updateChatRoomPushEnabled(
    starId: String,
    pushEnabled: Boolean,
): Flow<ChatRoomModel> = flow {
    val res = fanApiService.updateChatRoomPushEnabled(starId, pushEnabled)
    val currentChatRoom = ResponseHelper.unwrap(res)

    val cacheList = cache.listCache.get()
    // The lookup uses the server's starId. A missing cache or a missing room gives -1, and the
    // cache is left unchanged.
    val targetChatRoomIndex = cacheList?.indexOfFirst { it.starId == currentChatRoom.starId } ?: -1

    if(targetChatRoomIndex >= 0 && cacheList != null){
        // Copy-then-set keeps the order and size of the cached list.
        val newCacheList = ArrayList<ChatRoomModel>().apply {
            addAll(cacheList)
            set(targetChatRoomIndex, currentChatRoom)
        }
        cache.listCache.save(newCacheList)
    }
    emit(currentChatRoom)
}
