/*
 * Gives the data layer one access point to the fan database's DAOs. Message reads choose the
 * MessageDao query that fits the bounds, inclusivity, order and filters passed in. saveMessages
 * can merge the translations and hidden flag already stored into incoming rows before the
 * replacing insert. Chat room settings go through insertOrUpdateChatRoom, which inserts a row
 * built from entity defaults when the room has none and otherwise updates a single field set. Most
 * calls switch to Dispatchers.IO, while the first three message readers, the emoticon Flow and
 * clear run in the caller's context.
 */
package com.mimeza.fromm.data.datasource.db.source

import com.mimeza.fromm.data.datasource.db.FanAppDatabase
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao
import com.mimeza.fromm.data.datasource.db.dao.fan.FanChatRoomDao
import com.mimeza.fromm.data.datasource.db.dao.fan.FanEmoticonDao
import com.mimeza.fromm.data.datasource.db.dao.fan.MessageDao
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.FanChatRoomEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.MessageEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.PartialMessageHidden
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * The fan counterpart of ArtiDbDataSource over FanAppDatabase. Translations live in the message
 * rows themselves (there is no translation table), in the language of the room's settings.
 */
class FanDbDataSource(
    private val appDatabase: FanAppDatabase,
    private val themeDao: ArtiThemeDao,
    private val messageDao: MessageDao,
    private val chatRoomDao: FanChatRoomDao,
    private val emoticonDao: FanEmoticonDao,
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
    ): List<MessageEntity> = when (limit) {
        // With no limit every row strictly between after and before comes back, oldest first,
        // whatever isDesc is.
        null -> messageDao.getMessagesBetween(hostChatRoomId, before, after)
        else -> if (isDesc) {
            // Same bounds as the unlimited case, newest first and cut to `limit`.
            messageDao.getLimitedMessagesBetweenDesc(hostChatRoomId, before, after, limit)
        } else {
            messageDao.getLimitedMessagesBetweenAsc(hostChatRoomId, before, after, limit)
        }
    }

    /**
     * messages between before and after, or only before / only after one of them; filterMention
     * keeps only the messages that mention another one
     */
    suspend fun getMessagesByOpenInterval(
        hostChatRoomId: String,
        contain: Boolean,
        before: Long?,
        after: Long?,
        limit: Int,
        filterMention: Boolean,
    ): List<MessageEntity> = when {
        // With both bounds, contain, limit and filterMention are not applied, and all rows
        // strictly between them come back oldest first.
        before != null && after != null -> messageDao.getMessagesBetween(hostChatRoomId, before, after)

        // contain picks <= over <. The rows come newest first.
        before != null -> if (contain) {
            messageDao.getMessagesLessThanAndEqualTo(hostChatRoomId, before, limit, filterMention)
        } else {
            messageDao.getMessagesLessThan(hostChatRoomId, before, limit, filterMention)
        }

        // contain picks >= over >. The rows come oldest first.
        after != null -> if (contain) {
            messageDao.getMessagesGreaterThanAndEqualTo(hostChatRoomId, after, limit, filterMention)
        } else {
            messageDao.getMessagesGreaterThan(hostChatRoomId, after, limit, filterMention)
        }

        else -> throw IllegalArgumentException("before or after must be not null")
    }

    suspend fun getMessagesByLimit(
        hostChatRoomId: String,
        isDesc: Boolean,
        limit: Int,
    ): List<MessageEntity> = if (isDesc) {
        // isDesc gives the newest `limit` rows, newest first, and otherwise the oldest `limit`
        // rows, oldest first.
        messageDao.getLatestMessages(hostChatRoomId, limit)
    } else {
        messageDao.getLimitedMessagesAsc(hostChatRoomId, limit)
    }

    suspend fun getMediaMessagesBefore(
        hostChatRoomId: String,
        baseDate: Date,
        contain: Boolean,
        limit: Int,
        types: List<String>
    ): List<MessageEntity> = withContext(Dispatchers.IO) {
        // baseDate becomes epoch milliseconds through Date.time. Deleted rows and types not in the
        // list are left out, and the rows come newest first.
        if (contain) {
            messageDao.getMediaMessagesLessThanAndEqualTo(hostChatRoomId, baseDate.time, limit, types)
        } else {
            messageDao.getMediaMessagesLessThan(hostChatRoomId, baseDate.time, limit, types)
        }
    }

    suspend fun getMediaMessagesAfter(
        hostChatRoomId: String,
        baseDate: Date,
        contain: Boolean,
        limit: Int,
        types: List<String>
    ): List<MessageEntity> = withContext(Dispatchers.IO) {
        // Same filters as getMediaMessagesBefore, oldest first. contain keeps a row at exactly
        // baseDate.
        if (contain) {
            messageDao.getMediaMessagesGreaterThanAndEqualTo(hostChatRoomId, baseDate.time, limit, types)
        } else {
            messageDao.getMediaMessagesGreaterThan(hostChatRoomId, baseDate.time, limit, types)
        }
    }

    suspend fun getMatchedMessage(
        chatRoomId: String,
        userId: String,
        query: String,
        exactMatch: Boolean,
        toTime: Long?,
        fromTime: Long?,
    ): MessageEntity? = withContext(Dispatchers.IO) {
        messageDao.getMatchedMessage(chatRoomId, userId, query, exactMatch, toTime, fromTime)
    }

    suspend fun getTranslatableArtiMessages(
        chatRoomId: String,
        communityId: String,
        from: Long,
        limit: Int,
    ): List<MessageEntity> = withContext(Dispatchers.IO) {
        messageDao.getTranslatableArtiMessages(chatRoomId, communityId, from, limit)
    }

    /**
     * keepLocalState: rows already stored keep what only this device knows of them (the
     * translations and the hidden flag) when the server's copy replaces them.
     */
    suspend fun saveMessages(
        messages: List<MessageEntity>,
        keepLocalState: Boolean = false,
    ) = withContext(Dispatchers.IO) {
        // Returning here skips an id lookup with no ids and an empty insert.
        if (messages.isEmpty()) return@withContext

        // The insert replaces whole rows, so without this merge a server copy would wipe the
        // stored translations and hidden flag. If the stored row has hidden = true and the server
        // copy false, the saved row keeps true.
        val toSave = if (keepLocalState) {
            val stored = messageDao.getMessagesByIds(messages.map { it.id }).associateBy { it.id }
            messages.map { message ->
                val old = stored[message.id] ?: return@map message
                // Mention translations are copied only when the incoming message has a mention. If
                // the stored row has none, those two fields become null.
                message.copy(
                    translationCode = old.translationCode,
                    translatedMessage = old.translatedMessage,
                    hidden = old.hidden,
                    embeddedMentionedMessage = message.embeddedMentionedMessage?.copy(
                        mentionedTranslationCode = old.embeddedMentionedMessage?.mentionedTranslationCode,
                        mentionedTranslatedMessage = old.embeddedMentionedMessage?.mentionedTranslatedMessage
                    )
                )
            }
        } else {
            messages
        }
        // Writes the merged or original list through the replacing insert.
        messageDao.insertMessages(toSave)
    }

    /** The stored message, deleted or not; the caller looks at deletedAt. */
    suspend fun getDeletedMessage(
        hostChatRoomId: String,
        messageId: String
    ): MessageEntity? = withContext(Dispatchers.IO) {
        messageDao.getMessage(hostChatRoomId, messageId)
    }

    suspend fun updateDeletedMessage(
        deletedAt: Long?,
        hostChatRoomId: String,
        messageId: String
    ) = withContext(Dispatchers.IO) {
        // Sets deletedAt on the room's row with that id. A null value undoes the mark for the
        // queries that filter on deletedAt.
        messageDao.updateDeletedMessage(deletedAt, hostChatRoomId, messageId)
    }

    suspend fun updateTranslatedChatMessage(
        chatRoomId: String,
        messageId: String,
        translatedMessage: String
    ) = withContext(Dispatchers.IO) {
        // The translation code is taken from the room's stored settings, not passed in here.
        messageDao.updateTranslatedMessage(chatRoomId, messageId, translatedMessage)
    }

    suspend fun updateTranslatedMentionMessage(
        chatRoomId: String,
        messageId: String,
        mentionedMessageId: String,
        translatedMessage: String
    ) = withContext(Dispatchers.IO) {
        // Does nothing unless the message still mentions mentionedMessageId.
        messageDao.updateTranslatedMentionMessage(chatRoomId, messageId, mentionedMessageId, translatedMessage)
    }

    /** The stored message stays (a refetch keeps the mark) but reads as hidden. */
    suspend fun hideMessage(messageId: String) = withContext(Dispatchers.IO) {
        // Sets hidden to true on the row with this id. With no such row nothing changes, and later
        // saves with keepLocalState carry the mark forward.
        messageDao.hideMessage(PartialMessageHidden(messageId, true))
    }

    suspend fun getChatRoomEntity(
        chatRoomId: String,
    ): FanChatRoomEntity? = withContext(Dispatchers.IO) {
        // Takes the first entity the DAO returns, or null when there is none.
        chatRoomDao.getChatRoomEntity(chatRoomId).firstOrNull()
    }

    suspend fun hasMissingLastJoinedAt(): Boolean = withContext(Dispatchers.IO) {
        chatRoomDao.hasMissingLastJoinedAt()
    }

    /** A room without a row gets [newRow] (its times at 0 unless given); a stored row gets [update]. */
    private suspend fun insertOrUpdateChatRoom(
        newRow: FanChatRoomEntity,
        update: suspend () -> Unit,
    ) = withContext(Dispatchers.IO) {
        // The new row uses the entity defaults for every field its caller doesn't set: translation
        // off, code "ko", showOnlyMyMention false and no background image.
        if (getChatRoomEntity(newRow.hostChatRoomId) == null) chatRoomDao.insertChatRoomEntity(newRow) else update()
    }

    suspend fun updateLastJoinedAt(
        hostChatRoomId: String,
        lastJoinedAtTime: Long
    ) = insertOrUpdateChatRoom(FanChatRoomEntity(hostChatRoomId = hostChatRoomId, lastJoinedAt = lastJoinedAtTime, lastDeletedCheckedAt = 0L)) {
        // A first call with 1000 creates the row with lastJoinedAt 1000 and lastDeletedCheckedAt
        // 0; later calls change only lastJoinedAt.
        chatRoomDao.updateLastJoinedAt(hostChatRoomId, lastJoinedAtTime)
    }

    suspend fun updateLastDeletedCheckedAt(
        hostChatRoomId: String,
        lastDeletedCheckedAt: Long
    ) = insertOrUpdateChatRoom(FanChatRoomEntity(hostChatRoomId = hostChatRoomId, lastJoinedAt = 0L, lastDeletedCheckedAt = lastDeletedCheckedAt)) {
        // Creates the row with lastJoinedAt 0 when missing, otherwise changes only
        // lastDeletedCheckedAt.
        chatRoomDao.updateLastDeletedCheckedAt(hostChatRoomId, lastDeletedCheckedAt)
    }

    /** A null uri clears the room's image. */
    suspend fun updateChatRoomBackgroundImage(
        chatRoomId: String,
        imageUri: String?
    ) = insertOrUpdateChatRoom(FanChatRoomEntity(hostChatRoomId = chatRoomId, lastJoinedAt = 0L, lastDeletedCheckedAt = 0L, backgroundImagePath = imageUri)) {
        // Both the insert and the update store imageUri as given, null included.
        chatRoomDao.updateBackgroundImagePath(chatRoomId, imageUri)
    }

    suspend fun updateChatRoomTranslationSettings(
        hostChatRoomId: String,
        languageCode: String,
        enabled: Boolean
    ) = insertOrUpdateChatRoom(
        FanChatRoomEntity(hostChatRoomId = hostChatRoomId, lastJoinedAt = 0L, lastDeletedCheckedAt = 0L,
            isTranslationEnabled = enabled, translationLanguageCode = languageCode)
    ) {
        // Writes the code and the flag together. New rows take them in place of the defaults.
        chatRoomDao.updateTranslationSettings(hostChatRoomId, languageCode, enabled)
    }

    suspend fun updateShowOnlyMyMention(
        chatRoomId: String,
        showOnlyMyMention: Boolean
    ) = insertOrUpdateChatRoom(FanChatRoomEntity(hostChatRoomId = chatRoomId, lastJoinedAt = 0L, lastDeletedCheckedAt = 0L, showOnlyMyMention = showOnlyMyMention)) {
        // New rows store the flag, and existing rows change only this field.
        chatRoomDao.updateShowOnlyMyMention(chatRoomId, showOnlyMyMention)
    }

    suspend fun saveArtiTheme(
        entity: ArtiThemeEntity
    ) = withContext(Dispatchers.IO) {
        // Hands the theme to the DAO on the IO dispatcher.
        themeDao.insertTheme(entity)
    }

    suspend fun getArtiTheme(
        artiThemeId: String
    ): ArtiThemeEntity? = withContext(Dispatchers.IO) {
        // Returns null when no theme with this id is stored.
        themeDao.getCurrentTheme(artiThemeId)
    }

    // Emoticon
    suspend fun saveDownloadedEmoticon(
        downloadedEmoticonPack: DownloadedEmoticonPackEntity,
        emoticonItems: List<EmoticonItemEntity>
    ) = withContext(Dispatchers.IO) {
        // The pack and its items go to the DAO in one call.
        emoticonDao.upsertEmoticon(downloadedEmoticonPack, emoticonItems)
    }

    suspend fun isEmoticonPackDownloaded(
        packId: String
    ): Boolean = withContext(Dispatchers.IO) {
        // Asks the DAO whether the pack id is recorded as downloaded.
        emoticonDao.isEmoticonDownloaded(packId)
    }

    suspend fun getEmoticonItems(
        packId: String
    ): List<EmoticonItemEntity> = withContext(Dispatchers.IO) {
        // Returns the items the DAO holds for the pack.
        emoticonDao.getEmoticonItems(packId)
    }

    suspend fun updateEmoticonItemLastUsedAt(itemId: String, time: Long) = withContext(Dispatchers.IO) {
        // Sets when the item was last used, which the recent-items Flow reads.
        emoticonDao.updateEmoticonItemLastUsedAt(itemId, time)
    }

    /** As ArtiDbDataSource's: queried only once collected, in the collector's context. */
    fun getRecentUsedEmoticonItems(packIds: List<String>, limit: Int): Flow<List<EmoticonItemEntity>> =
        emoticonDao.getRecentEmoticonItems(packIds, limit)

    suspend fun upsertEmoticonItems(items: List<EmoticonItemEntity>) = withContext(Dispatchers.IO) {
        // Passes the items to the DAO unchanged.
        emoticonDao.upsertEmoticonItems(items)
    }

    fun clear() {
        // Not suspending and no dispatcher switch, so this runs on the caller's thread.
        appDatabase.clear()
    }
}
