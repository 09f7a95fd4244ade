/*
 * Reads and writes arti_message rows one chat room at a time, paging by createdAt in either
 * direction around an anchor time. Every read passes through list, which runs the SQL and maps
 * each row with toEntity. The media helper builds the four type-filtered reads from a comparison
 * operator and a sort order. The insert and update adapters both derive their SQL from the single
 * COLUMNS string and bind values with the companion's args, so the column order in COLUMNS, args
 * and the placeholder count must stay in step.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import android.database.Cursor
import androidx.room.RoomDatabase
import com.mimeza.fromm.data.datasource.db.dao.EmbeddedColumns
import com.mimeza.fromm.data.datasource.db.dao.boolOrNull
import com.mimeza.fromm.data.datasource.db.dao.execute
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
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiMessageEntity

/** Room implementation of ArtiMessageDao over the arti_message table. */
public class ArtiMessageDao_Impl(private val __db: RoomDatabase) : ArtiMessageDao {
  /**
   * OR REPLACE lets a message with an existing key replace the stored row. COLUMNS lists 15 named
   * columns, so EmbeddedColumns.NAMES must add 17 more to reach the 32 placeholders, and args must
   * yield 32 values in the same order.
   */
  private val __insertionAdapterOfArtiMessageEntity = __db.inserter<ArtiMessageEntity>(
      "INSERT OR REPLACE INTO `arti_message` ($COLUMNS) VALUES (${placeholders(32)})", ::args)

  /**
   * The replace turns "`a`,`b`" into "`a` = ?,`b`", and the appended " = ?" closes the last
   * column, giving one assignment per column. The binding array is every args value and then it.id
   * for the WHERE clause. OR ABORT stops the statement on a constraint violation.
   */
  private val __updateAdapterOfArtiMessageEntity = __db.updater<ArtiMessageEntity>(
      "UPDATE OR ABORT `arti_message` SET ${COLUMNS.replace(",", " = ?,")} = ? WHERE `id` = ?") { arrayOf(*args(it), it.id) }

  /**
   * The shared read path for every query below: the bound args are passed on in the given order
   * and each row is mapped with toEntity.
   */
  private suspend fun list(sql: String, vararg args: Any?): List<ArtiMessageEntity> =
      __db.read(sql, *args) { it.rows(::toEntity) }

  /**
   * Newest first, so LIMIT keeps the latest messages of the room.
   */
  public override suspend fun getLimitedMessagesDesc(hostChatRoomId: String, limit: Int) =
      list("SELECT * FROM arti_message WHERE hostChatRoomId = ? ORDER BY createdAt DESC LIMIT ? ", hostChatRoomId, limit)

  /**
   * Oldest first, so LIMIT keeps the earliest messages of the room.
   */
  public override suspend fun getLimitedMessagesAsc(hostChatRoomId: String, limit: Int) =
      list("SELECT * FROM arti_message WHERE hostChatRoomId = ? ORDER BY createdAt ASC LIMIT ? ", hostChatRoomId, limit)

  /**
   * When filterReply is false, the (? = 0 ...) test lets every row through. When it is true, only
   * rows with a positive existReplyAt pass, and a NULL existReplyAt fails. The anchor row itself
   * is excluded.
   */
  public override suspend fun getMessagesGreaterThan(hostChatRoomId: String, after: Long, limit: Int, filterReply: Boolean) =
      list("SELECT * FROM arti_message WHERE hostChatRoomId = ? AND createdAt > ? AND (? = 0 OR existReplyAt > 0)ORDER BY createdAt ASC LIMIT ? ",
          hostChatRoomId, after, filterReply, limit)

  /**
   * Same as getMessagesGreaterThan except that a row created exactly at after is included.
   */
  public override suspend fun getMessagesGreaterThanAndEqualTo(hostChatRoomId: String, after: Long, limit: Int, filterReply: Boolean) =
      list("SELECT * FROM arti_message WHERE hostChatRoomId = ? AND createdAt >= ? AND (? = 0 OR existReplyAt > 0) ORDER BY createdAt ASC LIMIT ? ",
          hostChatRoomId, after, filterReply, limit)

  /**
   * Descending order makes LIMIT keep the messages closest to before, which the caller receives
   * newest first.
   */
  public override suspend fun getMessagesLessThan(hostChatRoomId: String, before: Long, limit: Int, filterReply: Boolean) =
      list("SELECT * FROM arti_message WHERE hostChatRoomId = ? AND createdAt < ? AND (? = 0 OR existReplyAt > 0) ORDER BY createdAt DESC LIMIT ? ",
          hostChatRoomId, before, filterReply, limit)

  /**
   * Inclusive variant, so a message created exactly at before is returned too.
   */
  public override suspend fun getMessagesLessThanAndEqualTo(hostChatRoomId: String, before: Long, limit: Int, filterReply: Boolean) =
      list("SELECT * FROM arti_message WHERE hostChatRoomId = ? AND createdAt <= ? AND (? = 0 OR existReplyAt > 0) ORDER BY createdAt DESC LIMIT ? ",
          hostChatRoomId, before, filterReply, limit)

  public override suspend fun insertMessages(messages: List<ArtiMessageEntity>) {
    __db.writing { __insertionAdapterOfArtiMessageEntity.insert(messages) }
  }

  /**
   * The parameters arrive as before, after, but they are bound as after, before to match the SQL.
   * With before = 200 and after = 100, rows satisfy 100 < createdAt < 200, and both ends are
   * excluded.
   */
  public override suspend fun getLimitedMessagesBetweenDesc(hostChatRoomId: String, before: Long, after: Long, limit: Int) =
      list("SELECT * FROM arti_message WHERE hostChatRoomId = ? AND createdAt > ? AND createdAt < ? ORDER BY createdAt DESC LIMIT ?",
          hostChatRoomId, after, before, limit)

  /**
   * Same exclusive range as the descending variant, but oldest first, so LIMIT keeps the messages
   * nearest after.
   */
  public override suspend fun getLimitedMessagesBetweenAsc(hostChatRoomId: String, before: Long, after: Long, limit: Int) =
      list("SELECT * FROM arti_message WHERE hostChatRoomId = ? AND createdAt > ? AND createdAt < ? ORDER BY createdAt ASC LIMIT ?",
          hostChatRoomId, after, before, limit)

  /**
   * No LIMIT, so every message strictly inside the range is returned, oldest first.
   */
  public override suspend fun getMessagesBetween(hostChatRoomId: String, before: Long, after: Long) =
      list("SELECT * FROM arti_message WHERE hostChatRoomId = ? AND createdAt > ? AND createdAt < ? ORDER BY createdAt ASC",
          hostChatRoomId, after, before)

  /**
   * Each entity is matched by its id, and an id with no stored row changes nothing.
   */
  public override suspend fun updateMessages(messages: List<ArtiMessageEntity>) {
    __db.writing { __updateAdapterOfArtiMessageEntity.handleMultiple(messages) }
  }

  /**
   * op and order are written into the SQL text rather than bound, so only the four fixed callers
   * below pass them. A deletedAt of NULL or 0 counts as not deleted. The arguments bind as room
   * id, anchor time, one value per type, then limit.
   */
  private suspend fun media(op: String, order: String, hostChatRoomId: String, at: Long, limit: Int, types: List<String>) =
      list("SELECT * FROM arti_message WHERE hostChatRoomId = ? AND (deletedAt IS NULL OR deletedAt = 0) AND createdAt $op ? AND type IN (${placeholders(types.size)}) ORDER BY createdAt $order LIMIT ? ",
          hostChatRoomId, at, *types.toTypedArray(), limit)

  public override suspend fun getMediaMessagesGreaterThanAndEqualTo(hostChatRoomId: String, after: Long, limit: Int, types: List<String>) =
      media(">=", "ASC", hostChatRoomId, after, limit, types)

  public override suspend fun getMediaMessagesGreaterThan(hostChatRoomId: String, after: Long, limit: Int, types: List<String>) =
      media(">", "ASC", hostChatRoomId, after, limit, types)

  public override suspend fun getMediaMessagesLessThanAndEqualTo(hostChatRoomId: String, before: Long, limit: Int, types: List<String>) =
      media("<=", "DESC", hostChatRoomId, before, limit, types)

  public override suspend fun getMediaMessagesLessThan(hostChatRoomId: String, before: Long, limit: Int, types: List<String>) =
      media("<", "DESC", hostChatRoomId, before, limit, types)

  /**
   * Matches on both room and id. A null deletedAt leaves the row visible to the media reads, which
   * skip only a non-zero deletedAt.
   */
  public override suspend fun updateDeletedMessage(deletedAt: Long?, hostChatRoomId: String, messageId: String) {
    __db.execute("UPDATE arti_message SET deletedAt = ? WHERE hostChatRoomId = ? AND id = ?", deletedAt, hostChatRoomId, messageId)
  }

  /**
   * Matches on the message id alone, unlike updateDeletedMessage, and stores the language code
   * together with the text, which may be null.
   */
  public override suspend fun updateTranslatedMentionMessage(messageId: String, languageCode: String, mentionedTranslatedText: String?) {
    __db.execute("UPDATE arti_message SET mentionedTranslationCode = ?, mentionedTranslatedMessage = ? WHERE id = ? ",
        languageCode, mentionedTranslatedText, messageId)
  }

  public companion object {
    /**
     * The shared column order for both adapters. Every entry must be comma-separated, because the
     * update SQL is built by replacing each comma.
     */
    private const val COLUMNS = "`id`,`hostChatRoomId`,`userId`,`userType`,`createdAt`,`type`,`content`,`thumbnail`,`deletedAt`,`code`,`runningTime`,`existReplyAt`,`hasNick`,`supportMessageVersion`,`supportMessageVersionWhenSaved`," + EmbeddedColumns.NAMES

    /**
     * Values follow COLUMNS position by position, and the embedded mention and emoticon values
     * come last to line up with EmbeddedColumns.NAMES.
     */
    private fun args(it: ArtiMessageEntity): Array<Any?> = arrayOf(it.id, it.hostChatRoomId, it.userId, it.userType,
        it.createdAt, it.type, it.content, it.thumbnail, it.deletedAt, it.code, it.runningTime, it.existReplyAt, it.hasNick,
        it.supportMessageVersion, it.supportMessageVersionWhenSaved, *EmbeddedColumns.args(it.embeddedMentionedMessage, it.embeddedEmoticonItem))

    /**
     * Columns are looked up by name, so the column order of SELECT * does not matter. The
     * constructor arguments, however, are positional and follow the entity's declaration.
     */
    private fun toEntity(c: Cursor): ArtiMessageEntity {
      return ArtiMessageEntity(c.str("id"), c.str("hostChatRoomId"), c.str("userId"), c.strOrNull("userType"),
          c.long("createdAt"), c.strOrNull("type"), c.strOrNull("content"), c.strOrNull("thumbnail"),
          c.longOrNull("deletedAt"), c.strOrNull("code"), c.long("runningTime"), c.longOrNull("existReplyAt"),
          c.boolOrNull("hasNick"), c.long("supportMessageVersion"), c.long("supportMessageVersionWhenSaved"),
          EmbeddedColumns.readMentioned(c), EmbeddedColumns.readEmoticon(c, ""))
    }

    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
