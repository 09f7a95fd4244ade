/*
 * Reads and writes one chat_room_setting row per chatRoomId: getChatRoom returns null for a room
 * with no row, and upsertChatRoom replaces any row that has the same id.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.mimeza.fromm.data.datasource.db.entity.fan.ChatRoomSettingEntity

@Dao
interface ChatRoomSettingDao {
    @Query("SELECT * FROM chat_room_setting WHERE chatRoomId = :chatRoomId")
    suspend fun getChatRoom(chatRoomId: String): ChatRoomSettingEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertChatRoom(chatRoom: ChatRoomSettingEntity)

    /**
     * Rows are matched by chatRoomId; when no row matches, nothing changes.
     */
    @Update
    suspend fun updateChatRoom(chatRoom: ChatRoomSettingEntity)
}
