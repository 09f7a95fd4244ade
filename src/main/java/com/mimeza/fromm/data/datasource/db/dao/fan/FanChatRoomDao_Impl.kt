/*
 * Persists per-room fan settings in chat_room, keyed by hostChatRoomId. insertChatRoomEntity
 * creates a room's row, and after that the update methods change one or two columns each. Every
 * update matches by hostChatRoomId, so updating a room that has no row changes nothing. Reads map
 * each row through toEntity.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan

import android.database.Cursor
import androidx.room.RoomDatabase
import com.mimeza.fromm.data.datasource.db.dao.bool
import com.mimeza.fromm.data.datasource.db.dao.execute
import com.mimeza.fromm.data.datasource.db.dao.exists
import com.mimeza.fromm.data.datasource.db.dao.inserter
import com.mimeza.fromm.data.datasource.db.dao.long
import com.mimeza.fromm.data.datasource.db.dao.read
import com.mimeza.fromm.data.datasource.db.dao.rows
import com.mimeza.fromm.data.datasource.db.dao.str
import com.mimeza.fromm.data.datasource.db.dao.strOrNull
import com.mimeza.fromm.data.datasource.db.dao.writing
import com.mimeza.fromm.data.datasource.db.entity.fan.FanChatRoomEntity

/** Room implementation of FanChatRoomDao over the chat_room table of FanAppDatabase. */
public class FanChatRoomDao_Impl(private val __db: RoomDatabase) : FanChatRoomDao {
  /**
   * OR IGNORE keeps an existing row, so inserting again for a known room does not reset its
   * settings. The seven columns, placeholders and bound values must stay in the same order.
   */
  private val __insertionAdapterOfFanChatRoomEntity = __db.inserter<FanChatRoomEntity>(
      "INSERT OR IGNORE INTO `chat_room` (`hostChatRoomId`,`lastJoinedAt`,`lastDeletedCheckedAt`,`isTranslationEnabled`,`translationLanguageCode`,`showOnlyMyMention`,`backgroundImagePath`) VALUES (?,?,?,?,?,?,?)") {
    arrayOf(it.hostChatRoomId, it.lastJoinedAt, it.lastDeletedCheckedAt, it.isTranslationEnabled, it.translationLanguageCode,
        it.showOnlyMyMention, it.backgroundImagePath)
  }

  public override suspend fun insertChatRoomEntity(chatRoomEntity: FanChatRoomEntity) {
    __db.writing { __insertionAdapterOfFanChatRoomEntity.insert(chatRoomEntity) }
  }

  /**
   * Returns every row for the room, mapped by toEntity.
   */
  public override suspend fun getChatRoomEntity(hostChatRoomId: String): List<FanChatRoomEntity> =
      __db.read("SELECT * FROM chat_room WHERE hostChatRoomId = ?", hostChatRoomId) { it.rows(::toEntity) }

  public override suspend fun updateLastJoinedAt(hostChatRoomId: String, lastJoinedAt: Long) {
    __db.execute("UPDATE chat_room SET lastJoinedAt = ? WHERE hostChatRoomId = ?", lastJoinedAt, hostChatRoomId)
  }

  public override suspend fun updateLastDeletedCheckedAt(hostChatRoomId: String, lastDeletedCheckedAt: Long) {
    __db.execute("UPDATE chat_room SET lastDeletedCheckedAt = ? WHERE hostChatRoomId = ?", lastDeletedCheckedAt, hostChatRoomId)
  }

  /**
   * A row with lastJoinedAt 0 makes the first test true, and an empty table makes the second test
   * true. For example, rows with 5 and 0 give true, and a single row with 5 gives false. A NULL
   * lastJoinedAt does not match = 0.
   */
  public override suspend fun hasMissingLastJoinedAt(): Boolean =
      __db.read("SELECT EXISTS(SELECT 1 FROM chat_room WHERE lastJoinedAt = 0) OR NOT EXISTS(SELECT 1 FROM chat_room)") { it.exists() }

  /**
   * enabled is bound first to match isTranslationEnabled in the SQL, unlike the parameter order.
   */
  public override suspend fun updateTranslationSettings(hostChatRoomId: String, languageCode: String, enabled: Boolean) {
    __db.execute("UPDATE chat_room SET isTranslationEnabled = ?, translationLanguageCode = ? WHERE hostChatRoomId = ?",
        enabled, languageCode, hostChatRoomId)
  }

  /**
   * A null path is bound as NULL, which clears the stored background image path.
   */
  public override suspend fun updateBackgroundImagePath(hostChatRoomId: String, path: String?) {
    __db.execute("UPDATE chat_room SET backgroundImagePath = ? WHERE hostChatRoomId = ?", path, hostChatRoomId)
  }

  public override suspend fun updateShowOnlyMyMention(hostChatRoomId: String, showOnlyMyMention: Boolean) {
    __db.execute("UPDATE chat_room SET showOnlyMyMention = ? WHERE hostChatRoomId = ?", showOnlyMyMention, hostChatRoomId)
  }

  /**
   * Columns are read by name. Every column except backgroundImagePath uses a non-null accessor,
   * matching how the entity is built.
   */
  private fun toEntity(c: Cursor) = FanChatRoomEntity(c.str("hostChatRoomId"), c.long("lastJoinedAt"),
      c.long("lastDeletedCheckedAt"), c.bool("isTranslationEnabled"), c.str("translationLanguageCode"),
      c.bool("showOnlyMyMention"), c.strOrNull("backgroundImagePath"))

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
