package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mimeza.fromm.data.datasource.db.entity.fan.FanChatRoomEntity

/**
 * The chat_room table of FanAppDatabase, the fan counterpart of ArtiChatRoomDao.
 */
@Dao
interface FanChatRoomDao {
    /** IGNORE keeps an existing row untouched. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChatRoomEntity(chatRoomEntity: FanChatRoomEntity)

    /** Empty, not null, when no room matches. */
    @Query("SELECT * FROM chat_room WHERE hostChatRoomId = :hostChatRoomId")
    suspend fun getChatRoomEntity(hostChatRoomId: String): List<FanChatRoomEntity>

    @Query("UPDATE chat_room SET lastJoinedAt = :lastJoinedAt WHERE hostChatRoomId = :hostChatRoomId")
    suspend fun updateLastJoinedAt(hostChatRoomId: String, lastJoinedAt: Long)

    @Query("UPDATE chat_room SET lastDeletedCheckedAt = :lastDeletedCheckedAt WHERE hostChatRoomId = :hostChatRoomId")
    suspend fun updateLastDeletedCheckedAt(hostChatRoomId: String, lastDeletedCheckedAt: Long)

    /** Also true for an empty table; a lastJoinedAt of 0 counts as unset. */
    @Query("SELECT EXISTS(SELECT 1 FROM chat_room WHERE lastJoinedAt = 0) OR NOT EXISTS(SELECT 1 FROM chat_room)")
    suspend fun hasMissingLastJoinedAt(): Boolean

    @Query("UPDATE chat_room SET isTranslationEnabled = :enabled, translationLanguageCode = :languageCode WHERE hostChatRoomId = :hostChatRoomId")
    suspend fun updateTranslationSettings(hostChatRoomId: String, languageCode: String, enabled: Boolean)

    /** A null path clears the room's background image. */
    @Query("UPDATE chat_room SET backgroundImagePath = :path WHERE hostChatRoomId = :hostChatRoomId")
    suspend fun updateBackgroundImagePath(hostChatRoomId: String, path: String?)

    /** Whether the room's list shows only the messages that mention the fan. */
    @Query("UPDATE chat_room SET showOnlyMyMention = :showOnlyMyMention WHERE hostChatRoomId = :hostChatRoomId")
    suspend fun updateShowOnlyMyMention(hostChatRoomId: String, showOnlyMyMention: Boolean)
}
