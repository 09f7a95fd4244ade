/*
 * Gathers message, chat room, translation, emoticon and theme storage behind one class that picks
 * a DAO query from interval bounds, inclusiveness, limit and order, then returns the rows as the
 * DAO gives them. Most lookups and writes move to Dispatchers.IO with withContext, but the message
 * range reads, getTranslatedChatMessage, getRecentUsedEmoticonItems and clear run on the caller's
 * context. Chat room rows are created on demand: the two timestamp updaters read the row first and
 * insert one with the other timestamp at 0L when none exists, while
 * updateChatRoomTranslationSettings skips a missing room.
 */
package com.mimeza.fromm.data.datasource.db.source

import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiChatRoomDao
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiEmoticonDao
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiMessageDao
import com.mimeza.fromm.data.datasource.db.dao.arti.ThemeDao
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiChatRoomEntity
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiMessageEntity
import com.mimeza.fromm.data.datasource.db.entity.arti.MessageTranslationEntity
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * appDatabase is used only by clear(); every other member goes through one of the five DAOs.
 */
class ArtiDbDataSource(
    private val appDatabase: ArtiAppDatabase,
    private val messageDao: ArtiMessageDao,
    private val chatRoomDao: ArtiChatRoomDao,
    private val translationDao: TranslationDao,
    private val emoticonDao: ArtiEmoticonDao,
    private val themeDao: ThemeDao,
) {

    /**
     * messages between(before ~ after), all of them or limited in ascending or descending order
     */
    suspend fun getMessagesByClosedInterval(
        hostChatRoomId: String,
        before: Long,
        after: Long,
        limit: Int?,
        isDesc: Boolean,
    ): List<ArtiMessageEntity> {
        // A null limit ignores isDesc and returns the whole range from getMessagesBetween, so
        // limit = null with isDesc = true makes the same call as with isDesc = false.
        val result = when (limit) {
            null -> messageDao.getMessagesBetween(
                hostChatRoomId = hostChatRoomId,
                before = before,
                after = after
            )

            else -> {
                // With a limit, isDesc only chooses between the Desc and Asc DAO variants; how the
                // limit and the order combine is decided by those queries.
                if (isDesc) {
                    messageDao.getLimitedMessagesBetweenDesc(
                        hostChatRoomId = hostChatRoomId,
                        before = before,
                        after = after,
                        limit = limit
                    )
                } else {
                    messageDao.getLimitedMessagesBetweenAsc(
                        hostChatRoomId = hostChatRoomId,
                        before = before,
                        after = after,
                        limit = limit
                    )
                }
            }
        }

        return result
    }

    /**
     * messages between before and after, or only before / only after one of them
     */
    suspend fun getMessagesByOpenInterval(
        hostChatRoomId: String,
        contain: Boolean,
        before: Long?,
        after: Long?,
        limit: Int,
        filterReply: Boolean,
    ): List<ArtiMessageEntity> {
        // Branch order matters: when both bounds are set, contain, limit and filterReply are
        // ignored, so before = 200, after = 100, limit = 20 becomes getMessagesBetween(room, 200,
        // 100) with no limit. If both bounds are null, an IllegalArgumentException is thrown.
        return when {
            before != null && after != null -> getBeforeAndAfterMessages(hostChatRoomId, before, after)

            // contain is passed on as offsetInclusive and filterReply as excludeReplyMessage, so
            // contain = true picks the LessThanAndEqualTo query for this one-sided read.
            before != null -> getBeforeMessages(
                hostChatRoomId,
                contain,
                before,
                limit,
                filterReply
            )

            after != null -> getAfterMessages(hostChatRoomId, contain, after, limit, filterReply)

            else -> throw IllegalArgumentException("before or after must be not null")
        }
    }

    /**
     * No time bound is applied here; only isDesc and limit choose the query.
     */
    suspend fun getMessagesByLimit(
        hostChatRoomId: String,
        isDesc: Boolean,
        limit: Int,
    ): List<ArtiMessageEntity> {
        return if (isDesc) {
            messageDao.getLimitedMessagesDesc(hostChatRoomId, limit)
        } else {
            messageDao.getLimitedMessagesAsc(hostChatRoomId, limit)
        }
    }

    /**
     * baseDate is turned into epoch milliseconds through Date.time before the DAO call; a date at
     * 1000 ms with contain = false calls getMediaMessagesLessThan(room, 1000, limit, types). The
     * types list is passed on unchanged, so its filtering is defined by the query.
     */
    suspend fun getMediaMessagesBefore(
        hostChatRoomId: String,
        baseDate: Date,
        contain: Boolean,
        limit: Int,
        types: List<String>
    ): List<ArtiMessageEntity> = withContext(Dispatchers.IO) {
        return@withContext if (contain) {
            messageDao.getMediaMessagesLessThanAndEqualTo(
                hostChatRoomId,
                baseDate.time,
                limit,
                types
            )
        } else {
            messageDao.getMediaMessagesLessThan(hostChatRoomId, baseDate.time, limit, types)
        }
    }

    /**
     * Mirror of getMediaMessagesBefore for the other direction: contain = true picks the
     * GreaterThanAndEqualTo query, otherwise the strict GreaterThan one.
     */
    suspend fun getMediaMessagesAfter(
        hostChatRoomId: String,
        baseDate: Date,
        contain: Boolean,
        limit: Int,
        types: List<String>
    ): List<ArtiMessageEntity> = withContext(Dispatchers.IO) {
        return@withContext if (contain) {
            messageDao.getMediaMessagesGreaterThanAndEqualTo(
                hostChatRoomId,
                baseDate.time,
                limit,
                types
            )
        } else {
            messageDao.getMediaMessagesGreaterThan(hostChatRoomId, baseDate.time, limit, types)
        }
    }

    suspend fun getChatRoomEntity(
        hostChatRoomId: String,
    ): ArtiChatRoomEntity? = withContext(Dispatchers.IO) {
        // The DAO returns a collection; firstOrNull turns "no row" into null and ignores any rows
        // after the first.
        chatRoomDao.getChatRoomEntity(hostChatRoomId).firstOrNull()
    }

    suspend fun updateChatRoomTranslationSettings(
        hostChatRoomId: String,
        languageCode: String,
        enabled: Boolean
    ) = withContext(Dispatchers.IO) {
        // roomEntity serves only as a presence check: for a room with no row, the call returns
        // without writing, so these settings are never stored until the room exists through
        // another path.
        val roomEntity = getChatRoomEntity(hostChatRoomId) ?: return@withContext

        chatRoomDao.updateTranslationSettings(hostChatRoomId, languageCode, enabled)
    }

    suspend fun saveArtiTheme(
        entity: ArtiThemeEntity
    ) = withContext(Dispatchers.IO) {
        themeDao.insertTheme(entity)
    }

    suspend fun getAllThemeIds(): List<String> = withContext(Dispatchers.IO) {
        themeDao.getAllThemeIds()
    }

    suspend fun getArtiTheme(
        artiThemeId: String
    ): ArtiThemeEntity? = withContext(Dispatchers.IO) {
        themeDao.getCurrentTheme(artiThemeId)
    }

    suspend fun saveMessages(
        messages: List<ArtiMessageEntity>
    ) = withContext(Dispatchers.IO) {
        // An empty list returns early, so insertMessages is never called with nothing to write.
        if (messages.isEmpty()) return@withContext

        messageDao.insertMessages(messages)
    }

    suspend fun updateMessages(
        messages: List<ArtiMessageEntity>
    ) = withContext(Dispatchers.IO) {
        // Same empty-list guard as saveMessages, here in front of updateMessages.
        if (messages.isEmpty()) return@withContext

        messageDao.updateMessages(messages)
    }

    suspend fun updateDeletedMessage(
        deletedAt: Long?,
        hostChatRoomId: String,
        messageId: String
    ) = withContext(Dispatchers.IO) {
        // deletedAt is nullable and is passed through as given, so null reaches the DAO unchanged.
        messageDao.updateDeletedMessage(deletedAt, hostChatRoomId, messageId)
    }

    suspend fun getTranslatedChatMessage(
        messageId: String
    ): MessageTranslationEntity? {
        // Unlike its neighbours, this read does not switch to Dispatchers.IO and runs on the
        // caller's context.
        return translationDao.getTranslation(messageId)
    }

    suspend fun updateTranslatedChatMessage(
        messageId: String,
        languageCode: String,
        translatedText: String
    ) = withContext(Dispatchers.IO) {
        // The row's id is the message id, so each call writes the translation for that message
        // together with the given language code.
        val entity = MessageTranslationEntity(
            id = messageId,
            translationCode = languageCode,
            translatedMessage = translatedText
        )

        translationDao.insertChat(entity)
    }

    suspend fun updateTranslatedMentionMessage(
        messageId: String,
        languageCode: String,
        mentionedTranslatedText: String
    ) = withContext(Dispatchers.IO) {
        // Mention translations are written through messageDao rather than translationDao, so they
        // are stored apart from the rows made by updateTranslatedChatMessage.
        messageDao.updateTranslatedMentionMessage(
            messageId,
            languageCode,
            mentionedTranslatedText
        )
    }

    suspend fun hasMissingLastJoinedAt(
    ): Boolean = withContext(Dispatchers.IO) {
        chatRoomDao.hasMissingLastJoinedAt()
    }

    suspend fun updateLastJoinedAt(
        hostChatRoomId: String,
        lastJoinedAtTime: Long
    ) = withContext(Dispatchers.IO) {
        // Read-then-write: for a missing room "r1" and time 500, a row (r1, lastJoinedAt 500,
        // lastDeletedCheckedAt 0L) is inserted; for an existing one, only lastJoinedAt is updated
        // and the other fields stay.
        val roomEntity = getChatRoomEntity(hostChatRoomId)

        if (roomEntity == null) {
            chatRoomDao.insertChatRoomEntity(
                ArtiChatRoomEntity(
                    hostChatRoomId = hostChatRoomId,
                    lastJoinedAt = lastJoinedAtTime,
                    lastDeletedCheckedAt = 0L
                )
            )
        } else {
            chatRoomDao.updateLastJoinedAt(hostChatRoomId, lastJoinedAtTime)
        }
    }

    suspend fun updateLastDeletedCheckedAt(
        hostChatRoomId: String,
        lastDeletedCheckedAt: Long
    ) = withContext(Dispatchers.IO) {
        // Mirrors updateLastJoinedAt: a missing room gets a new row with lastJoinedAt = 0L, an
        // existing one has only lastDeletedCheckedAt changed.
        val roomEntity = getChatRoomEntity(hostChatRoomId)

        if (roomEntity == null) {
            chatRoomDao.insertChatRoomEntity(
                ArtiChatRoomEntity(
                    hostChatRoomId = hostChatRoomId,
                    lastJoinedAt = 0L,
                    lastDeletedCheckedAt = lastDeletedCheckedAt
                )
            )
        } else {
            chatRoomDao.updateLastDeletedCheckedAt(hostChatRoomId, lastDeletedCheckedAt)
        }
    }

    // Emoticon
    suspend fun saveDownloadedEmoticon(
        downloadedEmoticonPack: DownloadedEmoticonPackEntity,
        emoticonItems: List<EmoticonItemEntity>
    ) = withContext(Dispatchers.IO) {
        // The pack and its items go to the DAO in a single upsertEmoticon call rather than as two
        // separate writes from here.
        emoticonDao.upsertEmoticon(downloadedEmoticonPack, emoticonItems)
    }

    suspend fun isEmoticonPackDownloaded(
        packId: String
    ): Boolean = withContext(Dispatchers.IO) {
        emoticonDao.isEmoticonDownloaded(packId)
    }

    suspend fun getEmoticonItems(
        packId: String
    ) = withContext(Dispatchers.IO) {
        emoticonDao.getEmoticonItems(packId)
    }

    /**
     * This is not a suspend function and has no dispatcher switch; it hands back the DAO's Flow as
     * is, and rows arrive only when it is collected.
     */
    fun getRecentUsedEmoticonItems(
        packIds: List<String>,
        limit: Int
    ): Flow<List<EmoticonItemEntity>> {
        return emoticonDao.getRecentEmoticonItems(packIds, limit)
    }

    /**
     * Sets the item's last-used time, which the recent-items query can rely on.
     */
    suspend fun updateEmoticonItemLastUsedAt(itemId: String, time: Long) = withContext(Dispatchers.IO) {
        emoticonDao.updateEmoticonItemLastUsedAt(itemId, time)
    }

    suspend fun upsertEmoticonItems(items: List<EmoticonItemEntity>) = withContext(Dispatchers.IO) {
        emoticonDao.upsertEmoticonItems(items)
    }

    fun clear() {
        // Not suspend and no withContext, so the clear runs on whatever thread calls this.
        appDatabase.clear()
    }

    private suspend fun getBeforeAndAfterMessages(
        hostChatRoomId: String,
        before: Long,
        after: Long
    ): List<ArtiMessageEntity> {
        // Used only when both bounds are given, so no limit or reply filter reaches this query.
        return messageDao.getMessagesBetween(hostChatRoomId, before, after)
    }

    private suspend fun getAfterMessages(
        hostChatRoomId: String,
        offsetInclusive: Boolean,
        after: Long,
        limit: Int,
        excludeReplyMessage: Boolean,
    ): List<ArtiMessageEntity> {
        // offsetInclusive = true picks the GreaterThanAndEqualTo query, which per its name keeps
        // the bound itself; false keeps only strictly later values.
        return if (offsetInclusive) {
            messageDao.getMessagesGreaterThanAndEqualTo(
                hostChatRoomId,
                after,
                limit,
                excludeReplyMessage
            )
        } else {
            messageDao.getMessagesGreaterThan(
                hostChatRoomId,
                after,
                limit,
                excludeReplyMessage
            )
        }
    }

    private suspend fun getBeforeMessages(
        hostChatRoomId: String,
        offsetInclusive: Boolean,
        before: Long,
        limit: Int,
        excludeReplyMessage: Boolean,
    ): List<ArtiMessageEntity> {
        // offsetInclusive = true picks LessThanAndEqualTo, false the strict LessThan; limit and
        // excludeReplyMessage are passed on in both cases.
        return if (offsetInclusive) {
            messageDao.getMessagesLessThanAndEqualTo(
                hostChatRoomId,
                before,
                limit,
                excludeReplyMessage
            )
        } else {
            messageDao.getMessagesLessThan(
                hostChatRoomId,
                before,
                limit,
                excludeReplyMessage
            )
        }
    }
}
