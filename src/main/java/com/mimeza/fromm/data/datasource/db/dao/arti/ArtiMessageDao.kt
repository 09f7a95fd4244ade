/*
 * Room DAO that pages one chat room's arti_message rows by createdAt. Queries bounded by after
 * return ascending, oldest first; queries bounded by before return descending, newest first. Each
 * comes in a strict and an inclusive variant, so the caller decides whether the anchor message
 * itself is included. filterReply limits results to rows with existReplyAt > 0, and the media
 * queries additionally skip rows whose deletedAt is set and non-zero. Writes replace or update
 * whole rows, or set single columns for deletion and mention translation.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiMessageEntity

@Dao
interface ArtiMessageDao {

    /**
     * Latest limit messages of the room, newest first; e.g. limit 30 gives the 30 most recent.
     */
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId ORDER BY createdAt DESC LIMIT :limit ")
    suspend fun getLimitedMessagesDesc(
        hostChatRoomId: String,
        limit: Int
    ): List<ArtiMessageEntity>

    /**
     * Earliest limit messages of the room, oldest first.
     */
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId ORDER BY createdAt ASC LIMIT :limit ")
    suspend fun getLimitedMessagesAsc(
        hostChatRoomId: String,
        limit: Int
    ): List<ArtiMessageEntity>

    /**
     * filterReply is bound as 0 or 1: with false the first clause is true and every row passes.
     * The bound is strict, so with after=1000 a message at exactly 1000 is skipped.
     */
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND createdAt > :after AND (:filterReply = 0 OR existReplyAt > 0)ORDER BY createdAt ASC LIMIT :limit ")
    suspend fun getMessagesGreaterThan(
        hostChatRoomId: String,
        after: Long,
        limit: Int,
        filterReply: Boolean
    ): List<ArtiMessageEntity>

    /**
     * Same as the strict version except createdAt >= after, so with after=1000 the message at 1000
     * is the first row.
     */
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND createdAt >= :after AND (:filterReply = 0 OR existReplyAt > 0) ORDER BY createdAt ASC LIMIT :limit ")
    suspend fun getMessagesGreaterThanAndEqualTo(
        hostChatRoomId: String,
        after: Long,
        limit: Int,
        filterReply: Boolean
    ): List<ArtiMessageEntity>

    /**
     * Rows strictly older than before, nearest first, so LIMIT keeps the messages closest to the
     * anchor; the result is in the reverse order of the forward pages.
     */
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND createdAt < :before AND (:filterReply = 0 OR existReplyAt > 0) ORDER BY createdAt DESC LIMIT :limit ")
    suspend fun getMessagesLessThan(
        hostChatRoomId: String,
        before: Long,
        limit: Int,
        filterReply: Boolean
    ): List<ArtiMessageEntity>

    /**
     * Inclusive counterpart of getMessagesLessThan: a message at exactly before is returned first.
     */
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND createdAt <= :before AND (:filterReply = 0 OR existReplyAt > 0) ORDER BY createdAt DESC LIMIT :limit ")
    suspend fun getMessagesLessThanAndEqualTo(
        hostChatRoomId: String,
        before: Long,
        limit: Int,
        filterReply: Boolean
    ): List<ArtiMessageEntity>

    /**
     * REPLACE swaps in the whole incoming row on a key conflict, so columns the new entity leaves
     * unset are not kept from the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertMessages(messages: List<ArtiMessageEntity>)

    /**
     * Both bounds are exclusive and before comes ahead of after in the parameters; e.g. after=100,
     * before=200 returns rows with 100 < createdAt < 200, newest first, up to limit.
     */
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND createdAt > :after AND createdAt < :before ORDER BY createdAt DESC LIMIT :limit")
    suspend fun getLimitedMessagesBetweenDesc(
        hostChatRoomId: String,
        before: Long,
        after: Long,
        limit: Int
    ): List<ArtiMessageEntity>

    /**
     * Same window as the descending variant, but oldest first, so LIMIT keeps the messages just
     * after after.
     */
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND createdAt > :after AND createdAt < :before ORDER BY createdAt ASC LIMIT :limit")
    suspend fun getLimitedMessagesBetweenAsc(
        hostChatRoomId: String,
        before: Long,
        after: Long,
        limit: Int
    ): List<ArtiMessageEntity>

    /**
     * Unlimited: returns the whole gap between the two bounds in ascending order.
     */
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND createdAt > :after AND createdAt < :before ORDER BY createdAt ASC")
    suspend fun getMessagesBetween(
        hostChatRoomId: String,
        before: Long,
        after: Long
    ): List<ArtiMessageEntity>

    @Update
    suspend fun updateMessages(messages: List<ArtiMessageEntity>)

    // 미디어 + 특정 시점 기준 (over 이상)
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND (deletedAt IS NULL OR deletedAt = 0) AND createdAt >= :after AND type IN (:types) ORDER BY createdAt ASC LIMIT :limit ")
    suspend fun getMediaMessagesGreaterThanAndEqualTo(
        hostChatRoomId: String,
        after: Long,
        limit: Int,
        types: List<String>
    ): List<ArtiMessageEntity>

    // 미디어 (초과, 미포함)
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND (deletedAt IS NULL OR deletedAt = 0) AND createdAt > :after AND type IN (:types) ORDER BY createdAt ASC LIMIT :limit ")
    suspend fun getMediaMessagesGreaterThan(
        hostChatRoomId: String,
        after: Long,
        limit: Int,
        types: List<String>
    ): List<ArtiMessageEntity>

    // 미디어 + 특정 시점 기준 (under 이하)
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND (deletedAt IS NULL OR deletedAt = 0) AND createdAt <= :before AND type IN (:types) ORDER BY createdAt DESC LIMIT :limit ")
    suspend fun getMediaMessagesLessThanAndEqualTo(
        hostChatRoomId: String,
        before: Long,
        limit: Int,
        types: List<String>
    ): List<ArtiMessageEntity>

    // 미디어 (미만, 미포함)
    @Query("SELECT * FROM arti_message WHERE hostChatRoomId = :hostChatRoomId AND (deletedAt IS NULL OR deletedAt = 0) AND createdAt < :before AND type IN (:types) ORDER BY createdAt DESC LIMIT :limit ")
    suspend fun getMediaMessagesLessThan(
        hostChatRoomId: String,
        before: Long,
        limit: Int,
        types: List<String>
    ): List<ArtiMessageEntity>

    /**
     * Null deletedAt clears the mark; the media queries treat both null and 0 as not deleted.
     */
    @Query("UPDATE arti_message SET deletedAt = :deletedAt WHERE hostChatRoomId = :hostChatRoomId AND id = :messageId")
    suspend fun updateDeletedMessage(deletedAt: Long?, hostChatRoomId: String, messageId: String)

    /**
     * Matches on id alone, without the room, and overwrites both mention columns together.
     */
    @Query("UPDATE arti_message SET mentionedTranslationCode = :languageCode, mentionedTranslatedMessage = :mentionedTranslatedText WHERE id = :messageId ")
    suspend fun updateTranslatedMentionMessage(
        messageId: String, languageCode: String, mentionedTranslatedText: String?
    )
}
