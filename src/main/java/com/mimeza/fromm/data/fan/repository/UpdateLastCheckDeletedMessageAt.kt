/*
 * Records when deleted messages were last checked for a room. It inserts a new local row when none
 * exists or updates the existing one, then always emits true.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomEntity
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.updateLastCheckDeletedMessageAt(
    starId: String,
    lastCheckDeletedMessageAt: Date,
): Flow<Boolean> = flow {
    val localChatRoom = chatRoomDao.getChatRoom(starId).firstOrNull()

    if(localChatRoom == null) {
        // A new row starts with lastReadTime 0L. The Date is stored as epoch milliseconds through
        // time.
        chatRoomDao.insertChatRoom(
            ChatRoomEntity(
                starId = starId,
                lastReadTime = 0L,
                lastCheckDeletedTime = lastCheckDeletedMessageAt.time
            )
        )
    } else {
        // Only lastCheckDeletedTime changes, and lastReadTime is kept.
        val updatedChatRoom = localChatRoom.copy(
            lastCheckDeletedTime = lastCheckDeletedMessageAt.time
        )
        chatRoomDao.updateChatRoom(updatedChatRoom)
    }
    emit(true)
}
