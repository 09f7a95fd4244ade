package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import kotlinx.coroutines.flow.Flow

/**
 * Emoticon tables of FanAppDatabase, the fan counterpart of ArtiEmoticonDao.
 */
@Dao
interface FanEmoticonDao {
    @Query("SELECT EXISTS (SELECT 1 FROM downloaded_emoticon_pack WHERE id = :id)")
    suspend fun isEmoticonDownloaded(id: String): Boolean

    /** Highest displayOrder comes first. */
    @Query("SELECT * FROM emoticon_item WHERE packId = :packId ORDER BY displayOrder DESC")
    suspend fun getEmoticonItems(packId: String): List<EmoticonItemEntity>

    @Upsert
    suspend fun upsertDownloadedEmoticonPack(packEntity: DownloadedEmoticonPackEntity)

    @Upsert
    suspend fun upsertEmoticonItems(itemEntity: List<EmoticonItemEntity>)

    /** One transaction: a failed item upsert also rolls back the pack row. */
    @Transaction
    suspend fun upsertEmoticon(pack: DownloadedEmoticonPackEntity, items: List<EmoticonItemEntity>) {
        upsertDownloadedEmoticonPack(pack)
        upsertEmoticonItems(items)
    }

    /** Used items of the given packs, most recent first; re-emits when emoticon_item changes. */
    @Query("SELECT * FROM emoticon_item WHERE packId IN (:packIds) AND lastUsedAt IS NOT NULL ORDER BY lastUsedAt DESC LIMIT :limit")
    fun getRecentEmoticonItems(packIds: List<String>, limit: Int): Flow<List<EmoticonItemEntity>>

    @Query("UPDATE emoticon_item SET lastUsedAt = :lastUsedAt WHERE id = :itemId")
    suspend fun updateEmoticonItemLastUsedAt(itemId: String, lastUsedAt: Long)
}
