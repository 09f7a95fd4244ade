/*
 * Emits the chat room list, returning the cached list when one exists. Otherwise it fetches from
 * the API, caches the result, and copies each room's nick and last joined time into
 * chatRepository's preferences under per-starId keys.
 */
package com.mimeza.fromm.data.fan.repository

import network.ResponseHelper
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.getChatRooms(): Flow<List<ChatRoomModel>> = flow {
    val currentCache = cache.listCache.get()
    val res = if(currentCache == null) {
        // The first call of this endpoint goes through the reader variant
        if(callTracker.isFirstCall("fan/chat-room")) {
            // The status update runs before the request, so it still happens if the reader request
            // throws.
            callTracker.updateCallStatus("fan/chat-room")
            fanApiService.getChatRoomsReader()
        } else {
            fanApiService.getChatRooms()
        }
    } else {
        // A cache hit writes no preferences.
        emit(currentCache)
        return@flow
    }

    val chatRooms = ResponseHelper.unwrap(res)
    cache.listCache.save(chatRooms)

    chatRooms.forEach{chatRoom ->
        val starId = chatRoom.starId
        chatRepository.preference.edit().putString("ChatRoom_nick:$starId", chatRoom.nick).apply()
        // A null lastJoinedAt is stored as 0L.
        val lastReadTime = chatRoom.lastJoinedAt?.time ?: 0L
        chatRepository.preference.edit().putLong("ChatRoom_lastReadTime:$starId", lastReadTime).apply()
    }
    emit(chatRooms)
}
