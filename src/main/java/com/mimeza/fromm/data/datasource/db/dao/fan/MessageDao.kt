package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.mimeza.fromm.data.datasource.db.entity.fan.MessageEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.PartialMessageDeleted
import com.mimeza.fromm.data.datasource.db.entity.fan.PartialMessageHidden

@Dao
interface MessageDao {
    /**
     * Newest first, so the result is in reverse chronological order.
     */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId ORDER BY createdAt DESC LIMIT :limit")
    suspend fun getLatestMessages(hostChatRoomId: String, limit: Int): List<MessageEntity>

    /**
     * Strictly after the anchor and oldest first, so rows sharing the anchor's createdAt are left
     * out.
     */
    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt > :after ORDER BY createdAt ASC LIMIT :limit "
    )
    suspend fun getMessagesGreaterThan(
        hostChatRoomId: String,
        after: Long,
        limit: Int
    ): List<MessageEntity>

    /**
     * Strictly before the anchor and newest first, so LIMIT keeps the closest older messages.
     */
    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt < :before ORDER BY createdAt DESC LIMIT :limit "
    )
    suspend fun getMessagesLessThan(
        hostChatRoomId: String,
        before: Long,
        limit: Int
    ): List<MessageEntity>

    /**
     * REPLACE deletes any row with the same key, then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(entities: List<MessageEntity>)

    @Update
    suspend fun updateMessages(messages: List<MessageEntity>)

    /**
     * Writes only deleted and deletedAt. Rows are matched by primary key, and ids with no row
     * change nothing.
     */
    @Update(
        entity = MessageEntity::class,
        onConflict = OnConflictStrategy.IGNORE
    )
    suspend fun updateMessagesDeleted(entities: List<PartialMessageDeleted>)

    /**
     * Writes only the hidden column of the matching row.
     */
    @Update(
        entity = MessageEntity::class,
        onConflict = OnConflictStrategy.IGNORE
    )
    suspend fun hideMessage(message: PartialMessageHidden)

    /**
     * Null when the room has no stored messages.
     */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :chatRoomId ORDER BY createdAt DESC LIMIT 1 ")
    suspend fun getLatestMessage(chatRoomId: String): MessageEntity?

    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt > :after AND (type = 'image' OR type = 'video') ORDER BY createdAt ASC LIMIT :limit "
    )
    /**
     * Only image and video rows, with the same strict ascending paging as getMessagesGreaterThan.
     */
    suspend fun getMediaMessagesGreaterThan(
        hostChatRoomId: String,
        after: Long,
        limit: Int
    ): List<MessageEntity>

    /**
     * Inclusive form, so the anchor message itself is returned too.
     */
    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt >= :after AND (type = 'image' OR type = 'video') ORDER BY createdAt ASC LIMIT :limit "
    )
    suspend fun getMediaMessagesGreaterThanAndEqualTo(
        hostChatRoomId: String,
        after: Long,
        limit: Int
    ): List<MessageEntity>

    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt < :before AND (type = 'image' OR type = 'video') ORDER BY createdAt DESC LIMIT :limit "
    )
    suspend fun getMediaMessagesLessThan(
        hostChatRoomId: String,
        before: Long,
        limit: Int
    ): List<MessageEntity>

    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt <= :before AND (type = 'image' OR type = 'video') ORDER BY createdAt DESC LIMIT :limit "
    )
    suspend fun getMediaMessagesLessThanAndEqualTo(
        hostChatRoomId: String,
        before: Long,
        limit: Int
    ): List<MessageEntity>

    /**
     * Inclusive counterpart of getMessagesGreaterThan that also returns the anchor.
     */
    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt >= :after ORDER BY createdAt ASC LIMIT :limit "
    )
    suspend fun getMessagesGreaterThanAndEqualTo(
        hostChatRoomId: String,
        after: Long,
        limit: Int
    ): List<MessageEntity>

    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt <= :before ORDER BY createdAt DESC LIMIT :limit "
    )
    suspend fun getMessagesLessThanAndEqualTo(
        hostChatRoomId: String,
        before: Long,
        limit: Int
    ): List<MessageEntity>
}
