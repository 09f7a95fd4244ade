/*
 * Room DAO for chat_room rows, addressed by hostChatRoomId. Rooms are inserted once; after that,
 * single columns (join time, deleted-check time, translation settings) are changed through
 * targeted UPDATE statements, so other columns are left as they are.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiChatRoomEntity

@Dao
interface ArtiChatRoomDao {
    /**
     * IGNORE keeps the stored row on a conflicting insert, so timestamps and translation settings
     * already saved are not reset.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertChatRoomEntity(chatRoomEntity: ArtiChatRoomEntity)

    @Query("UPDATE chat_room SET lastJoinedAt = :lastJoinedAt WHERE hostChatRoomId = :hostChatRoomId")
    fun updateLastJoinedAt(hostChatRoomId: String, lastJoinedAt: Long)

    @Query("UPDATE chat_room SET lastDeletedCheckedAt = :lastDeletedCheckedAt WHERE hostChatRoomId = :hostChatRoomId")
    fun updateLastDeletedCheckedAt(hostChatRoomId: String, lastDeletedCheckedAt: Long)

    /**
     * Returns a list that is empty when the room has no row.
     */
    @Query("SELECT * FROM chat_room WHERE hostChatRoomId = :hostChatRoomId")
    fun getChatRoomEntity(hostChatRoomId: String): List<ArtiChatRoomEntity>

    /**
     * True if any room still has lastJoinedAt 0, and also true when the table is empty.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM chat_room WHERE lastJoinedAt = 0) OR NOT EXISTS(SELECT 1 FROM chat_room)")
    suspend fun hasMissingLastJoinedAt(): Boolean

    @Query("UPDATE chat_room SET isTranslationEnabled = :enabled, translationLanguageCode = :languageCode WHERE hostChatRoomId = :hostChatRoomId")
    fun updateTranslationSettings(
        hostChatRoomId: String,
        languageCode: String?,
        enabled: Boolean
    )
}
