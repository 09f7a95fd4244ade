/*
 * Implements the message-table DAO over a RoomDatabase using the shared dao helpers. Reads pass
 * bound arguments to read or list and turn each cursor row into a MessageEntity through toEntity.
 * Writes go through adapters built once from the database at construction, or through single
 * UPDATE statements run by execute. Several queries share private builders (list, paged and the
 * two media overloads) that splice a comparison operator and a sort order into the SQL text while
 * binding the room id, time, limit and filters. The insert and the full update bind values by
 * position, so COLUMNS and args must list the same fields in the same order.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan

import android.database.Cursor
import androidx.room.RoomDatabase
import com.mimeza.fromm.data.datasource.db.dao.EmbeddedColumns
import com.mimeza.fromm.data.datasource.db.dao.bool
import com.mimeza.fromm.data.datasource.db.dao.boolOrNull
import com.mimeza.fromm.data.datasource.db.dao.execute
import com.mimeza.fromm.data.datasource.db.dao.firstOrNull
import com.mimeza.fromm.data.datasource.db.dao.inserter
import com.mimeza.fromm.data.datasource.db.dao.long
import com.mimeza.fromm.data.datasource.db.dao.longOrNull
import com.mimeza.fromm.data.datasource.db.dao.placeholders
import com.mimeza.fromm.data.datasource.db.dao.read
import com.mimeza.fromm.data.datasource.db.dao.rows
import com.mimeza.fromm.data.datasource.db.dao.str
import com.mimeza.fromm.data.datasource.db.dao.strOrNull
import com.mimeza.fromm.data.datasource.db.dao.updater
import com.mimeza.fromm.data.datasource.db.dao.writing
import com.mimeza.fromm.data.datasource.db.entity.fan.MessageEntity
import com.mimeza.fromm.data.datasource.db.entity.fan.PartialMessageDeleted
import com.mimeza.fromm.data.datasource.db.entity.fan.PartialMessageHidden

/** Room implementation of MessageDao over the message table of FanAppDatabase. */
public class MessageDao_Impl(private val __db: RoomDatabase) : MessageDao {
  /**
   * The 36 placeholders must equal both the number of names in COLUMNS and the number of values
   * args returns; adding a column means changing all three. OR REPLACE swaps an existing row with
   * the same id for the new one, overwriting every column.
   */
  private val __insertionAdapterOfMessageEntity = __db.inserter<MessageEntity>(
      "INSERT OR REPLACE INTO `message` ($COLUMNS) VALUES (${placeholders(36)})", ::args)

  /**
   * The replace turns "`id`,`hostChatRoomId`" into "`id` = ?,`hostChatRoomId`", and the trailing "
   * = ?" closes the last column. The values are args in COLUMNS order followed by the id for the
   * WHERE. This works only while no column name contains a comma.
   */
  private val __updateAdapterOfMessageEntity = __db.updater<MessageEntity>(
      "UPDATE OR ABORT `message` SET ${COLUMNS.replace(",", " = ?,")} = ? WHERE `id` = ?") { arrayOf(*args(it), it.id) }

  // The message table keeps deletion in deletedAt alone (it has no deleted column).
  private val __updateAdapterOfPartialMessageDeleted = __db.updater<PartialMessageDeleted>(
      "UPDATE OR IGNORE `message` SET `id` = ?,`deletedAt` = ? WHERE `id` = ?") { arrayOf(it.id, it.deletedAt, it.id) }

  /**
   * Only hidden changes; id is set to itself. A missing id updates nothing.
   */
  private val __updateAdapterOfPartialMessageHidden = __db.updater<PartialMessageHidden>(
      "UPDATE OR IGNORE `message` SET `id` = ?,`hidden` = ? WHERE `id` = ?") { arrayOf(it.id, it.hidden, it.id) }

  /**
   * Runs the query and maps every result row through toEntity, in the order the SQL sorts them.
   */
  private suspend fun list(sql: String, vararg args: Any?): List<MessageEntity> =
      __db.read(sql, *args) { it.rows(::toEntity) }

  /**
   * Returns the newest `limit` rows of the room, newest first.
   */
  public override suspend fun getLatestMessages(hostChatRoomId: String, limit: Int) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? ORDER BY createdAt DESC LIMIT ?", hostChatRoomId, limit)

  /**
   * Rows strictly after `after`, oldest first, so the list begins with the row nearest the anchor.
   */
  public override suspend fun getMessagesGreaterThan(hostChatRoomId: String, after: Long, limit: Int) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND createdAt > ? ORDER BY createdAt ASC LIMIT ? ", hostChatRoomId, after, limit)

  /**
   * Rows strictly before `before`, newest first, so the nearest row comes first.
   */
  public override suspend fun getMessagesLessThan(hostChatRoomId: String, before: Long, limit: Int) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND createdAt < ? ORDER BY createdAt DESC LIMIT ? ", hostChatRoomId, before, limit)

  public override suspend fun insertMessages(entities: List<MessageEntity>) {
    __db.writing { __insertionAdapterOfMessageEntity.insert(entities) }
  }

  public override suspend fun updateMessages(messages: List<MessageEntity>) {
    __db.writing { __updateAdapterOfMessageEntity.handleMultiple(messages) }
  }

  /**
   * Each entity changes only its row's deletedAt; ids with no row are left alone.
   */
  public override suspend fun updateMessagesDeleted(entities: List<PartialMessageDeleted>) {
    __db.writing { __updateAdapterOfPartialMessageDeleted.handleMultiple(entities) }
  }

  public override suspend fun hideMessage(message: PartialMessageHidden) {
    __db.writing { __updateAdapterOfPartialMessageHidden.handle(message) }
  }

  /**
   * Returns null when the room has no rows.
   */
  public override suspend fun getLatestMessage(chatRoomId: String): MessageEntity? =
      __db.read("SELECT * FROM message WHERE hostChatRoomId = ? ORDER BY createdAt DESC LIMIT 1 ", chatRoomId) { it.firstOrNull(::toEntity) }

  /**
   * Keeps image and video rows only and, unlike the overload that takes types, also returns rows
   * marked deleted. op and order are pasted into the SQL text, so they must be the fixed operator
   * and keyword strings used by the callers below.
   */
  private suspend fun media(op: String, order: String, hostChatRoomId: String, at: Long, limit: Int) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND createdAt $op ? AND (type = 'image' OR type = 'video') ORDER BY createdAt $order LIMIT ? ",
          hostChatRoomId, at, limit)

  public override suspend fun getMediaMessagesGreaterThan(hostChatRoomId: String, after: Long, limit: Int) =
      media(">", "ASC", hostChatRoomId, after, limit)

  public override suspend fun getMediaMessagesGreaterThanAndEqualTo(hostChatRoomId: String, after: Long, limit: Int) =
      media(">=", "ASC", hostChatRoomId, after, limit)

  public override suspend fun getMediaMessagesLessThan(hostChatRoomId: String, before: Long, limit: Int) =
      media("<", "DESC", hostChatRoomId, before, limit)

  public override suspend fun getMediaMessagesLessThanAndEqualTo(hostChatRoomId: String, before: Long, limit: Int) =
      media("<=", "DESC", hostChatRoomId, before, limit)

  public override suspend fun getMessagesGreaterThanAndEqualTo(hostChatRoomId: String, after: Long, limit: Int) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND createdAt >= ? ORDER BY createdAt ASC LIMIT ? ", hostChatRoomId, after, limit)

  public override suspend fun getMessagesLessThanAndEqualTo(hostChatRoomId: String, before: Long, limit: Int) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND createdAt <= ? ORDER BY createdAt DESC LIMIT ? ", hostChatRoomId, before, limit)

  public override suspend fun getLimitedMessagesAsc(hostChatRoomId: String, limit: Int) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? ORDER BY createdAt ASC LIMIT ? ", hostChatRoomId, limit)

  /**
   * `after` binds to the lower bound and `before` to the upper, and both ends are excluded. With
   * after = 100 and before = 200, rows at 101 through 199 come back, oldest first, and after >=
   * before gives an empty list.
   */
  public override suspend fun getMessagesBetween(hostChatRoomId: String, before: Long, after: Long) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND createdAt > ? AND createdAt < ? ORDER BY createdAt ASC",
          hostChatRoomId, after, before)

  /**
   * Same open interval as getMessagesBetween, newest first and cut to `limit` rows.
   */
  public override suspend fun getLimitedMessagesBetweenDesc(hostChatRoomId: String, before: Long, after: Long, limit: Int) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND createdAt > ? AND createdAt < ? ORDER BY createdAt DESC LIMIT ?",
          hostChatRoomId, after, before, limit)

  public override suspend fun getLimitedMessagesBetweenAsc(hostChatRoomId: String, before: Long, after: Long, limit: Int) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND createdAt > ? AND createdAt < ? ORDER BY createdAt ASC LIMIT ?",
          hostChatRoomId, after, before, limit)

  /**
   * A false filterMention is compared with 0, which lets every row through. A true one keeps only
   * rows whose mentionedMessageId is set.
   */
  private suspend fun paged(op: String, order: String, hostChatRoomId: String, at: Long, limit: Int, filterMention: Boolean) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND createdAt $op ? AND (? = 0 OR mentionedMessageId IS NOT NULL) ORDER BY createdAt $order LIMIT ? ",
          hostChatRoomId, at, filterMention, limit)

  public override suspend fun getMessagesGreaterThan(hostChatRoomId: String, after: Long, limit: Int, filterMention: Boolean) =
      paged(">", "ASC", hostChatRoomId, after, limit, filterMention)

  public override suspend fun getMessagesGreaterThanAndEqualTo(hostChatRoomId: String, after: Long, limit: Int, filterMention: Boolean) =
      paged(">=", "ASC", hostChatRoomId, after, limit, filterMention)

  public override suspend fun getMessagesLessThan(hostChatRoomId: String, before: Long, limit: Int, filterMention: Boolean) =
      paged("<", "DESC", hostChatRoomId, before, limit, filterMention)

  public override suspend fun getMessagesLessThanAndEqualTo(hostChatRoomId: String, before: Long, limit: Int, filterMention: Boolean) =
      paged("<=", "DESC", hostChatRoomId, before, limit, filterMention)

  /**
   * Skips rows whose deletedAt is set to anything but 0, and places one placeholder per type. The
   * bound values follow the order of the ? marks: room id, time, each type, limit.
   */
  private suspend fun media(op: String, order: String, hostChatRoomId: String, at: Long, limit: Int, types: List<String>) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND (deletedAt IS NULL OR deletedAt = 0) AND createdAt $op ? AND type IN (${placeholders(types.size)}) ORDER BY createdAt $order LIMIT ? ",
          hostChatRoomId, at, *types.toTypedArray(), limit)

  public override suspend fun getMediaMessagesGreaterThan(hostChatRoomId: String, after: Long, limit: Int, types: List<String>) =
      media(">", "ASC", hostChatRoomId, after, limit, types)

  public override suspend fun getMediaMessagesGreaterThanAndEqualTo(hostChatRoomId: String, after: Long, limit: Int, types: List<String>) =
      media(">=", "ASC", hostChatRoomId, after, limit, types)

  public override suspend fun getMediaMessagesLessThan(hostChatRoomId: String, before: Long, limit: Int, types: List<String>) =
      media("<", "DESC", hostChatRoomId, before, limit, types)

  public override suspend fun getMediaMessagesLessThanAndEqualTo(hostChatRoomId: String, before: Long, limit: Int, types: List<String>) =
      media("<=", "DESC", hostChatRoomId, before, limit, types)

  /**
   * exactMatch and each time bound are bound twice because each appears in two places. A true flag
   * needs content equal to query, and a false one needs query anywhere inside content. A null
   * toTime drops the upper bound and a null fromTime drops the lower one; toTime = 500 with
   * fromTime = null keeps rows at or before 500. The newest match wins.
   */
  public override suspend fun getMatchedMessage(hostChatRoomId: String, userId: String, query: String, exactMatch: Boolean, toTime: Long?, fromTime: Long?): MessageEntity? =
      __db.read("SELECT * FROM message WHERE hostChatRoomId = ? AND userId = ? AND ((? = 1 AND content = ?) OR (? = 0 AND content LIKE '%' || ? || '%')) AND (? IS NULL OR createdAt <= ?) AND (? IS NULL OR createdAt >= ?) ORDER BY createdAt DESC LIMIT 1",
          hostChatRoomId, userId, exactMatch, query, exactMatch, query, toTime, toTime, fromTime, fromTime) { it.firstOrNull(::toEntity) }

  /**
   * Keeps rows whose userId equals communityId, from `from` inclusive, not deleted and with
   * non-empty content, oldest first.
   */
  public override suspend fun getTranslatableArtiMessages(hostChatRoomId: String, communityId: String, from: Long, limit: Int) =
      list("SELECT * FROM message WHERE hostChatRoomId = ? AND userId = ? AND createdAt >= ? AND (deletedAt IS NULL OR deletedAt = 0) AND content IS NOT NULL AND content != '' ORDER BY createdAt ASC LIMIT ?",
          hostChatRoomId, communityId, from, limit)

  /**
   * Returns the row whether deleted or not.
   */
  public override suspend fun getMessage(hostChatRoomId: String, messageId: String): MessageEntity? =
      __db.read("SELECT * FROM message WHERE hostChatRoomId = ? AND id = ? LIMIT 1", hostChatRoomId, messageId) { it.firstOrNull(::toEntity) }

  /**
   * One placeholder per id. There is no ORDER BY, so the order of the result is not set, and ids
   * with no row are simply absent.
   */
  public override suspend fun getMessagesByIds(ids: List<String>) =
      list("SELECT * FROM message WHERE id IN (${placeholders(ids.size)})", *ids.toTypedArray())

  /**
   * A null deletedAt makes the row pass the deletedAt checks in the media-by-type and translatable
   * queries again. So does 0.
   */
  public override suspend fun updateDeletedMessage(deletedAt: Long?, hostChatRoomId: String, messageId: String) {
    __db.execute("UPDATE message SET deletedAt = ? WHERE hostChatRoomId = ? AND id = ?", deletedAt, hostChatRoomId, messageId)
  }

  public override suspend fun updateTranslatedMessage(hostChatRoomId: String, messageId: String, translatedMessage: String) {
    // The translation code comes from the room's chat_room row. When that row or its code is
    // missing, the COALESCE keeps the current translationCode, while translatedMessage is written
    // either way.
    __db.execute("UPDATE message SET translationCode = COALESCE((SELECT translationLanguageCode FROM chat_room WHERE hostChatRoomId = ?), translationCode), translatedMessage = ? WHERE hostChatRoomId = ? AND id = ?",
        hostChatRoomId, translatedMessage, hostChatRoomId, messageId)
  }

  /**
   * Also needs the stored mentionedMessageId to match, so a message that mentions a different
   * message is left unchanged.
   */
  public override suspend fun updateTranslatedMentionMessage(hostChatRoomId: String, messageId: String, mentionedMessageId: String, translatedMessage: String) {
    __db.execute("UPDATE message SET mentionedTranslationCode = COALESCE((SELECT translationLanguageCode FROM chat_room WHERE hostChatRoomId = ?), mentionedTranslationCode), mentionedTranslatedMessage = ? WHERE hostChatRoomId = ? AND id = ? AND mentionedMessageId = ?",
        hostChatRoomId, translatedMessage, hostChatRoomId, messageId, mentionedMessageId)
  }

  public companion object {
    /**
     * The first 19 names are followed by the embedded column names. The order must match args,
     * while toEntity reads by name and does not depend on it.
     */
    private const val COLUMNS = "`id`,`hostChatRoomId`,`userId`,`userType`,`createdAt`,`type`,`content`,`thumbnail`,`deletedAt`,`starChatId`,`code`,`runningTime`,`translationCode`,`translatedMessage`,`hasNick`,`isBestFriend`,`hidden`,`supportMessageVersion`,`supportMessageVersionWhenSaved`," + EmbeddedColumns.NAMES

    /**
     * The values follow COLUMNS position by position, and the embedded values come last as
     * EmbeddedColumns returns them.
     */
    private fun args(it: MessageEntity): Array<Any?> = arrayOf(it.id, it.hostChatRoomId, it.userId, it.userType, it.createdAt,
        it.type, it.content, it.thumbnail, it.deletedAt, it.starChatId, it.code, it.runningTime, it.translationCode,
        it.translatedMessage, it.hasNick, it.isBestFriend, it.hidden, it.supportMessageVersion, it.supportMessageVersionWhenSaved,
        *EmbeddedColumns.args(it.embeddedMentionedMessage, it.embeddedEmoticonItem))

    /**
     * Reads each column by name. The OrNull readers are used exactly where the MessageEntity field
     * is nullable.
     */
    private fun toEntity(c: Cursor) = MessageEntity(c.str("id"), c.str("hostChatRoomId"), c.str("userId"),
        c.strOrNull("userType"), c.long("createdAt"), c.strOrNull("type"), c.strOrNull("content"), c.strOrNull("thumbnail"),
        c.longOrNull("deletedAt"), c.strOrNull("starChatId"), c.strOrNull("code"), c.long("runningTime"),
        c.str("translationCode"), c.str("translatedMessage"), c.boolOrNull("hasNick"), c.boolOrNull("isBestFriend"),
        c.bool("hidden"), c.long("supportMessageVersion"), c.long("supportMessageVersionWhenSaved"),
        EmbeddedColumns.readMentioned(c), EmbeddedColumns.readEmoticon(c, ""))

    /**
     * No type converters are declared for this DAO.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
