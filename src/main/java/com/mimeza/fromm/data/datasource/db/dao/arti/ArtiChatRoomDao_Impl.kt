/*
 * Reads and writes artist-side chat room rows through the shared DAO helpers. Inserts leave an
 * existing room untouched, each update changes the room with the given hostChatRoomId, and reads
 * map every row through toEntity. The blocking methods run on the caller's thread inside their own
 * transaction or query; hasMissingLastJoinedAt suspends and runs through Room's coroutine
 * executor.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import android.database.Cursor
import androidx.room.RoomDatabase
import com.mimeza.fromm.data.datasource.db.dao.bool
import com.mimeza.fromm.data.datasource.db.dao.executeNow
import com.mimeza.fromm.data.datasource.db.dao.exists
import com.mimeza.fromm.data.datasource.db.dao.inTransaction
import com.mimeza.fromm.data.datasource.db.dao.inserter
import com.mimeza.fromm.data.datasource.db.dao.long
import com.mimeza.fromm.data.datasource.db.dao.read
import com.mimeza.fromm.data.datasource.db.dao.readNow
import com.mimeza.fromm.data.datasource.db.dao.rows
import com.mimeza.fromm.data.datasource.db.dao.str
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiChatRoomEntity

/** Room implementation of ArtiChatRoomDao over the chat_room table. */
public class ArtiChatRoomDao_Impl(private val __db: RoomDatabase) : ArtiChatRoomDao {
  /**
   * With INSERT OR IGNORE, inserting a room whose row already exists keeps the stored row,
   * including its join times and translation settings.
   */
  private val __insertionAdapterOfArtiChatRoomEntity = __db.inserter<ArtiChatRoomEntity>(
      "INSERT OR IGNORE INTO `chat_room` (`hostChatRoomId`,`lastJoinedAt`,`lastDeletedCheckedAt`,`isTranslationEnabled`,`translationLanguageCode`) VALUES (?,?,?,?,?)") {
    arrayOf(it.hostChatRoomId, it.lastJoinedAt, it.lastDeletedCheckedAt, it.isTranslationEnabled, it.translationLanguageCode)
  }

  public override fun insertChatRoomEntity(chatRoomEntity: ArtiChatRoomEntity) {
    __db.inTransaction { __insertionAdapterOfArtiChatRoomEntity.insert(chatRoomEntity) }
  }

  public override fun updateLastJoinedAt(hostChatRoomId: String, lastJoinedAt: Long) {
    // An unknown hostChatRoomId changes no rows and raises no error.
    __db.executeNow("UPDATE chat_room SET lastJoinedAt = ? WHERE hostChatRoomId = ?", lastJoinedAt, hostChatRoomId)
  }

  public override fun updateLastDeletedCheckedAt(hostChatRoomId: String, lastDeletedCheckedAt: Long) {
    __db.executeNow("UPDATE chat_room SET lastDeletedCheckedAt = ? WHERE hostChatRoomId = ?", lastDeletedCheckedAt, hostChatRoomId)
  }

  /**
   * Returns an empty list when no room has this id.
   */
  public override fun getChatRoomEntity(hostChatRoomId: String): List<ArtiChatRoomEntity> =
      __db.readNow("SELECT * FROM chat_room WHERE hostChatRoomId = ?", arrayOf(hostChatRoomId)) { it.rows(::toEntity) }

  /**
   * True when any room still has lastJoinedAt 0, or when the table has no rows at all. An empty
   * table gives NOT EXISTS = 1, so true; rooms with lastJoinedAt 5 and 0 give true; only rooms
   * with non-zero values give false.
   */
  public override suspend fun hasMissingLastJoinedAt(): Boolean =
      __db.read("SELECT EXISTS(SELECT 1 FROM chat_room WHERE lastJoinedAt = 0) OR NOT EXISTS(SELECT 1 FROM chat_room)") { it.exists() }

  public override fun updateTranslationSettings(hostChatRoomId: String, languageCode: String?, enabled: Boolean) {
    // enabled binds as 1 or 0, and a null languageCode binds as NULL.
    __db.executeNow("UPDATE chat_room SET isTranslationEnabled = ?, translationLanguageCode = ? WHERE hostChatRoomId = ?",
        enabled, languageCode, hostChatRoomId)
  }

  /**
   * Arguments are positional and must follow ArtiChatRoomEntity's constructor order.
   */
  private fun toEntity(c: Cursor) = ArtiChatRoomEntity(c.str("hostChatRoomId"), c.long("lastJoinedAt"),
      c.long("lastDeletedCheckedAt"), c.bool("isTranslationEnabled"), c.str("translationLanguageCode"))

  public companion object {
    // This DAO needs no type converters.
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
