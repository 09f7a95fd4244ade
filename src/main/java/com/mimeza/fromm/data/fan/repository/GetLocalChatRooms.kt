/*
 * Emits every chat room row from the local DAO as one list, read once for each collection.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.getLocalChatRooms(): Flow<List<ChatRoomEntity>> = flow{
    emit(chatRoomDao.getAllChatRooms())
}
