/*
 * Records the creation time of the last read message for a room in both preferences and the local
 * database, inserting or updating the row, then always emits true.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomEntity
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun ChatRoomRepositoryImpl.updateLastReadMessageAt(
    starId: String,
    lastReadMessageCreatedAt: Date,
): Flow<Boolean> = flow {
    val localChatRoom = chatRoomDao.getChatRoom(starId).firstOrNull()
    // The preference is written before the DB change, under the same key that getChatRooms fills
    // from lastJoinedAt.
    chatRepository.preference.edit().putLong(
        "ChatRoom_lastReadTime:$starId",
        lastReadMessageCreatedAt.time
    ).apply()

    if(localChatRoom == null) {
        // New rows start with lastCheckDeletedTime 0L.
        chatRoomDao.insertChatRoom(
            ChatRoomEntity(
                starId = starId,
                lastReadTime = lastReadMessageCreatedAt.time,
                lastCheckDeletedTime = 0L
            )
        )
    } else {
        val updatedChatRoom = localChatRoom.copy(
            lastReadTime = lastReadMessageCreatedAt.time
        )
        chatRoomDao.updateChatRoom(updatedChatRoom)
    }
    emit(true)
}
