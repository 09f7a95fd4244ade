/*
 * Gives Room access to the message table, where every SELECT except the id-list lookup is limited
 * to one hostChatRoomId and paged by the createdAt timestamp. Queries that walk forward from a
 * cursor sort ascending and those that walk back sort descending, so LIMIT keeps the rows nearest
 * the cursor; callers wanting oldest-first order must reverse the backward pages. Writes go
 * through replace-on-conflict inserts, full and partial Room updates, and SQL updates for deletion
 * and translation, the latter also reading chat_room. Queries that skip deleted rows treat
 * deletedAt NULL or 0 as live.
 */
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
     * Newest first: with createdAt 10, 20, 30 and limit 2 the result is 30, 20.
     */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId ORDER BY createdAt DESC LIMIT :limit")
    suspend fun getLatestMessages(hostChatRoomId: String, limit: Int): List<MessageEntity>

    /**
     * Strict bound: the cursor row is left out, and so is every other row whose createdAt equals
     * after. With createdAt 10, 20, 30, 40, after = 20 and limit 2 give 30, 40.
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
     * Descending, so LIMIT keeps the rows just before the cursor: with 10, 20, 30, 40, before = 35
     * and limit 2 give 30, 20, which a caller must reverse for chronological order.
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
     * On a key conflict the stored row is removed and the new entity inserted whole, so values
     * written only by the update queries below are replaced by whatever the new entity holds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(entities: List<MessageEntity>)

    /**
     * Rows are matched by primary key; entities with no matching row are skipped without an error.
     */
    @Update
    suspend fun updateMessages(messages: List<MessageEntity>)

    /**
     * Partial update: Room finds each MessageEntity row by the primary key carried in
     * PartialMessageDeleted and writes only deleted and deletedAt. IGNORE skips a row whose update
     * breaks a constraint instead of failing the whole call.
     */
    @Update(
        entity = MessageEntity::class,
        onConflict = OnConflictStrategy.IGNORE
    )
    suspend fun updateMessagesDeleted(entities: List<PartialMessageDeleted>)

    /**
     * Same partial mechanism, writing only the hidden column of one message.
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
     * Only type values exactly 'image' or 'video' match, and unlike the types-list overloads
     * further down, deleted rows are not filtered out.
     */
    suspend fun getMediaMessagesGreaterThan(
        hostChatRoomId: String,
        after: Long,
        limit: Int
    ): List<MessageEntity>

    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt >= :after AND (type = 'image' OR type = 'video') ORDER BY createdAt ASC LIMIT :limit "
    )
    /**
     * Inclusive: a media row at exactly after is returned as the first row.
     */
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
     * Inclusive bound: after = 20 over 10, 20, 30 with limit 2 gives 20, 30, so the anchor message
     * is included.
     */
    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt >= :after ORDER BY createdAt ASC LIMIT :limit "
    )
    suspend fun getMessagesGreaterThanAndEqualTo(
        hostChatRoomId: String,
        after: Long,
        limit: Int
    ): List<MessageEntity>

    /**
     * Inclusive backward page: before = 20 over 10, 20, 30 with limit 2 gives 20, 10.
     */
    @Query(
        value = "SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt <= :before ORDER BY createdAt DESC LIMIT :limit "
    )
    suspend fun getMessagesLessThanAndEqualTo(
        hostChatRoomId: String,
        before: Long,
        limit: Int
    ): List<MessageEntity>
    // Queries FanDbDataSource needs beyond the ones above (the fan counterparts of ArtiMessageDao's).

    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId ORDER BY createdAt ASC LIMIT :limit ")
    suspend fun getLimitedMessagesAsc(hostChatRoomId: String, limit: Int): List<MessageEntity>

    /** Both bounds are exclusive. */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt > :after AND createdAt < :before ORDER BY createdAt ASC")
    suspend fun getMessagesBetween(hostChatRoomId: String, before: Long, after: Long): List<MessageEntity>

    /**
     * Both bounds exclusive and newest first, so LIMIT keeps the rows nearest before: over 10 to
     * 50 in steps of 10, after = 10, before = 50 and limit 2 give 40, 30. Callers pass before
     * ahead of after.
     */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt > :after AND createdAt < :before ORDER BY createdAt DESC LIMIT :limit")
    suspend fun getLimitedMessagesBetweenDesc(hostChatRoomId: String, before: Long, after: Long, limit: Int): List<MessageEntity>

    /**
     * Same range ascending, so LIMIT keeps the rows nearest after: the same example gives 20, 30.
     */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt > :after AND createdAt < :before ORDER BY createdAt ASC LIMIT :limit")
    suspend fun getLimitedMessagesBetweenAsc(hostChatRoomId: String, before: Long, after: Long, limit: Int): List<MessageEntity>

    /** With filterMention, only messages that mention another message (replies). */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt > :after AND (:filterMention = 0 OR mentionedMessageId IS NOT NULL) ORDER BY createdAt ASC LIMIT :limit ")
    suspend fun getMessagesGreaterThan(hostChatRoomId: String, after: Long, limit: Int, filterMention: Boolean): List<MessageEntity>

    /**
     * Room binds filterMention as 0 or 1. With false, the first clause is true and every row in
     * range passes; with true, only rows whose mentionedMessageId is set pass. The same holds for
     * the neighbouring overloads.
     */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt >= :after AND (:filterMention = 0 OR mentionedMessageId IS NOT NULL) ORDER BY createdAt ASC LIMIT :limit ")
    suspend fun getMessagesGreaterThanAndEqualTo(hostChatRoomId: String, after: Long, limit: Int, filterMention: Boolean): List<MessageEntity>

    /**
     * Kotlin calls this overload only when filterMention is passed; the three-argument version
     * above has no mention filter.
     */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt < :before AND (:filterMention = 0 OR mentionedMessageId IS NOT NULL) ORDER BY createdAt DESC LIMIT :limit ")
    suspend fun getMessagesLessThan(hostChatRoomId: String, before: Long, limit: Int, filterMention: Boolean): List<MessageEntity>

    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND createdAt <= :before AND (:filterMention = 0 OR mentionedMessageId IS NOT NULL) ORDER BY createdAt DESC LIMIT :limit ")
    suspend fun getMessagesLessThanAndEqualTo(hostChatRoomId: String, before: Long, limit: Int, filterMention: Boolean): List<MessageEntity>

    /** Rows of the given types ("image", "video", "sound") that are not deleted. */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND (deletedAt IS NULL OR deletedAt = 0) AND createdAt > :after AND type IN (:types) ORDER BY createdAt ASC LIMIT :limit ")
    suspend fun getMediaMessagesGreaterThan(hostChatRoomId: String, after: Long, limit: Int, types: List<String>): List<MessageEntity>

    /**
     * Room expands types into one placeholder per element; in SQLite an empty list becomes IN (),
     * which matches no rows.
     */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND (deletedAt IS NULL OR deletedAt = 0) AND createdAt >= :after AND type IN (:types) ORDER BY createdAt ASC LIMIT :limit ")
    suspend fun getMediaMessagesGreaterThanAndEqualTo(hostChatRoomId: String, after: Long, limit: Int, types: List<String>): List<MessageEntity>

    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND (deletedAt IS NULL OR deletedAt = 0) AND createdAt < :before AND type IN (:types) ORDER BY createdAt DESC LIMIT :limit ")
    suspend fun getMediaMessagesLessThan(hostChatRoomId: String, before: Long, limit: Int, types: List<String>): List<MessageEntity>

    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND (deletedAt IS NULL OR deletedAt = 0) AND createdAt <= :before AND type IN (:types) ORDER BY createdAt DESC LIMIT :limit ")
    suspend fun getMediaMessagesLessThanAndEqualTo(hostChatRoomId: String, before: Long, limit: Int, types: List<String>): List<MessageEntity>

    /**
     * The newest message of the user whose content equals (exactMatch) or contains the query,
     * within the optional bounds fromTime <= createdAt <= toTime.
     */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND userId = :userId AND ((:exactMatch = 1 AND content = :query) OR (:exactMatch = 0 AND content LIKE '%' || :query || '%')) AND (:toTime IS NULL OR createdAt <= :toTime) AND (:fromTime IS NULL OR createdAt >= :fromTime) ORDER BY createdAt DESC LIMIT 1")
    suspend fun getMatchedMessage(hostChatRoomId: String, userId: String, query: String, exactMatch: Boolean, toTime: Long?, fromTime: Long?): MessageEntity?

    /** Messages of the arti (its community id is its user id) from the given time on, not deleted. */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND userId = :communityId AND createdAt >= :from AND (deletedAt IS NULL OR deletedAt = 0) AND content IS NOT NULL AND content != '' ORDER BY createdAt ASC LIMIT :limit")
    suspend fun getTranslatableArtiMessages(hostChatRoomId: String, communityId: String, from: Long, limit: Int): List<MessageEntity>

    /**
     * Both room and id must match, so an id stored under another room gives null.
     */
    @Query("SELECT * FROM message WHERE hostChatRoomId = :hostChatRoomId AND id = :messageId LIMIT 1")
    suspend fun getMessage(hostChatRoomId: String, messageId: String): MessageEntity?

    @Query("SELECT * FROM message WHERE id IN (:ids)")
    suspend fun getMessagesByIds(ids: List<String>): List<MessageEntity>

    /**
     * Writes only deletedAt; the deleted column set by updateMessagesDeleted is left as it is.
     * Passing null makes the row count as live again in the queries that test deletedAt.
     */
    @Query("UPDATE message SET deletedAt = :deletedAt WHERE hostChatRoomId = :hostChatRoomId AND id = :messageId")
    suspend fun updateDeletedMessage(deletedAt: Long?, hostChatRoomId: String, messageId: String)

    /** The language is the room's translation language; a room without a row keeps the stored code. */
    @Query("UPDATE message SET translationCode = COALESCE((SELECT translationLanguageCode FROM chat_room WHERE hostChatRoomId = :hostChatRoomId), translationCode), translatedMessage = :translatedMessage WHERE hostChatRoomId = :hostChatRoomId AND id = :messageId")
    suspend fun updateTranslatedMessage(hostChatRoomId: String, messageId: String, translatedMessage: String)

    /**
     * Writes nothing unless the row still mentions mentionedMessageId. The code comes from the
     * room's translationLanguageCode in chat_room, and COALESCE keeps the stored
     * mentionedTranslationCode when that subquery finds no row.
     */
    @Query("UPDATE message SET mentionedTranslationCode = COALESCE((SELECT translationLanguageCode FROM chat_room WHERE hostChatRoomId = :hostChatRoomId), mentionedTranslationCode), mentionedTranslatedMessage = :translatedMessage WHERE hostChatRoomId = :hostChatRoomId AND id = :messageId AND mentionedMessageId = :mentionedMessageId")
    suspend fun updateTranslatedMentionMessage(hostChatRoomId: String, messageId: String, mentionedMessageId: String, translatedMessage: String)
}
