/*
 * Changes a room's nick through the API, replaces the room's entry in the cached list with the
 * returned model, records the nick in preferences, and emits the model.
 */
package com.mimeza.fromm.data.fan.repository

import network.ResponseHelper
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.updateChatRoomNick(
    starId: String,
    nick: String,
): Flow<ChatRoomModel> = flow {
    val res = fanApiService.updateChatRoomNick(starId, nick)
    val currentChatRoom = ResponseHelper.unwrap(res)

    val cacheList = cache.listCache.get()
    // The index is -1 when there is no cache or no room with the returned starId.
    val targetChatRoomIndex = cacheList?.indexOfFirst { it.starId == currentChatRoom.starId } ?: -1

    if(targetChatRoomIndex >= 0 && cacheList != null){
        val newCacheList = ArrayList<ChatRoomModel>().apply {
            addAll(cacheList)
            set(targetChatRoomIndex, currentChatRoom)
        }
        cache.listCache.save(newCacheList)

        // This write happens only when the room was found in the cache, and it stores the nick
        // argument, not the server's value.
        chatRepository.preference.edit()
            .putString(
                "ChatRoom_nick:$starId",
                nick
            ).apply()
    }
    emit(currentChatRoom)
}
