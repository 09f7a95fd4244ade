/*
 * Calls the exit endpoint for a starId, removes the returned room from the cached chat room list,
 * and emits the server's model.
 */
package com.mimeza.fromm.data.fan.repository

import network.ResponseHelper
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.exitChatRoom(starId: String): Flow<ChatRoomModel> = flow {
    val res = fanApiService.exitChatRoom(starId)
    val currentChatRoomModel = ResponseHelper.unwrap(res)
    val chatRooms = cache.listCache.get()?.toMutableList()

    // The match uses the starId the server returned, not the argument. The index is -1 when there
    // is no cache or no match, and the cache is then left as it was.
    val targetIndex = chatRooms?.indexOfFirst { it.starId ==  currentChatRoomModel.starId } ?: -1

    if(targetIndex >= 0 && chatRooms != null){
        chatRooms.removeAt(targetIndex)
        cache.listCache.save(chatRooms)
    }
    emit(currentChatRoomModel)
}
