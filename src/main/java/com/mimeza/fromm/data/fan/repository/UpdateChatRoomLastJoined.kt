/*
 * Tells the API that the user joined a room, replaces that room's entry in the cached list with
 * the server's model, and emits that model.
 */
package com.mimeza.fromm.data.fan.repository

import network.ResponseHelper
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.updateChatRoomLastJoined(
    starId: String,
): Flow<ChatRoomModel> = flow {
    // An empty starId throws before any request and fails the flow.
    if(starId.isEmpty()) throw Exception("starId is empty")
    val res = fanApiService.updateChatRoomLastJoined(starId)
    val currentChatRoom = ResponseHelper.unwrap(res)

    val cacheList = cache.listCache.get()
    val targetChatRoomIndex = cacheList?.indexOfFirst { it.starId == currentChatRoom.starId } ?: -1

    if(targetChatRoomIndex >= 0 && cacheList != null){
        // A new list is built instead of changing the cached one. For example, in a three-room
        // list with the match at index 2, only index 2 gets the updated model.
        val newCacheList = ArrayList<ChatRoomModel>().apply {
            addAll(cacheList)
            set(targetChatRoomIndex, currentChatRoom)
        }
        cache.listCache.save(newCacheList)
    }

    emit(currentChatRoom)
}
