/*
 * Implements FanEmoticonDao for FanAppDatabase with the same SQL and EmoticonColumns adapters as
 * the arti emoticon DAO. Pack and item upserts run through adapters built once per instance.
 * getRecentEmoticonItems gives a Room Flow that is invalidated by writes to emoticon_item, and
 * upsertEmoticon puts the interface's default pack-and-items body inside a single transaction.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.mimeza.fromm.data.datasource.db.dao.EmoticonColumns
import com.mimeza.fromm.data.datasource.db.dao.execute
import com.mimeza.fromm.data.datasource.db.dao.exists
import com.mimeza.fromm.data.datasource.db.dao.placeholders
import com.mimeza.fromm.data.datasource.db.dao.read
import com.mimeza.fromm.data.datasource.db.dao.readNow
import com.mimeza.fromm.data.datasource.db.dao.rows
import com.mimeza.fromm.data.datasource.db.dao.writing
import com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Room implementation of FanEmoticonDao over emoticon_item and downloaded_emoticon_pack. */
public class FanEmoticonDao_Impl(private val __db: RoomDatabase) : FanEmoticonDao {
  /**
   * Shared by every pack upsert of this instance; the item adapter below is shared in the same way
   * by item upserts.
   */
  private val __upsertionAdapterOfDownloadedEmoticonPackEntity = EmoticonColumns.packUpserter(__db)

  private val __upsertionAdapterOfEmoticonItemEntity = EmoticonColumns.itemUpserter(__db)

  /**
   * True only when a downloaded_emoticon_pack row has this id, since EXISTS returns 1 or 0.
   */
  public override suspend fun isEmoticonDownloaded(id: String): Boolean =
      __db.read("SELECT EXISTS (SELECT 1 FROM downloaded_emoticon_pack WHERE id = ?)", id) { it.exists() }

  /**
   * Items of one pack only, with the largest displayOrder first.
   */
  public override suspend fun getEmoticonItems(packId: String): List<EmoticonItemEntity> =
      __db.read("SELECT * FROM emoticon_item WHERE packId = ? ORDER BY displayOrder DESC", packId) { it.rows(EmoticonColumns::readItem) }

  public override suspend fun upsertDownloadedEmoticonPack(packEntity: DownloadedEmoticonPackEntity) {
    __db.writing { __upsertionAdapterOfDownloadedEmoticonPackEntity.upsert(packEntity) }
  }

  public override suspend fun upsertEmoticonItems(itemEntity: List<EmoticonItemEntity>) {
    __db.writing { __upsertionAdapterOfEmoticonItemEntity.upsert(itemEntity) }
  }

  public override suspend fun upsertEmoticon(pack: DownloadedEmoticonPackEntity, items: List<EmoticonItemEntity>) {
    // Calls the default upsertEmoticon declared in ArtiEmoticonDao. The transaction makes a
    // failure in either write undo both.
    __db.withTransaction { super.upsertEmoticon(pack, items) }
  }

  public override fun getRecentEmoticonItems(packIds: List<String>, limit: Int): Flow<List<EmoticonItemEntity>> {
    // The IN list gets one placeholder per pack id, so three ids give IN (?,?,?), and the final ?
    // takes the limit. Never-used items with a NULL lastUsedAt are excluded.
    val sql = "SELECT * FROM emoticon_item WHERE packId IN (${placeholders(packIds.size)}) AND lastUsedAt IS NOT NULL ORDER BY lastUsedAt DESC LIMIT ?"
    // The arguments must be in question-mark order: the pack ids, then the limit.
    val args = arrayOf<Any?>(*packIds.toTypedArray(), limit)
    // The query runs on collection and again whenever emoticon_item is written, for example by
    // updateEmoticonItemLastUsedAt.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("emoticon_item"), Callable {
      __db.readNow(sql, args) { it.rows(EmoticonColumns::readItem) }
    })
  }

  public override suspend fun updateEmoticonItemLastUsedAt(itemId: String, lastUsedAt: Long) {
    // Recording a use puts the item into the recent list ordered by lastUsedAt; an unknown itemId
    // updates no row.
    __db.execute("UPDATE emoticon_item SET lastUsedAt = ? WHERE id = ?", lastUsedAt, itemId)
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
