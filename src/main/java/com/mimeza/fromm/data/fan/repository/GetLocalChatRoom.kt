/*
 * Emits the first locally stored chat room for a starId, or null when the DAO returns none.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.getLocalChatRoom(
    starId: String
): Flow<ChatRoomEntity?> = flow {
    val localChatRoom = chatRoomDao.getChatRoom(starId).firstOrNull()
    emit(localChatRoom)
}
