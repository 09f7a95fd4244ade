/*
 * Room DAO for downloaded emoticon packs and their items. A pack and its items are written
 * together through upsertEmoticon. Items are read per pack, and recently used items are read
 * across several packs as an observable stream. Use is recorded by stamping lastUsedAt.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.mimeza.fromm.data.datasource.db.entity.common.DownloadedEmoticonPackEntity
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ArtiEmoticonDao {

    @Query("SELECT EXISTS (SELECT 1 FROM downloaded_emoticon_pack WHERE id = :id)")
    suspend fun isEmoticonDownloaded(id: String): Boolean

    /**
     * Highest displayOrder comes first because the order is descending.
     */
    @Query("SELECT * FROM emoticon_item WHERE packId = :packId ORDER BY displayOrder DESC")
    suspend fun getEmoticonItems(packId: String): List<EmoticonItemEntity>

    @Upsert
    suspend fun upsertDownloadedEmoticonPack(packEntity: DownloadedEmoticonPackEntity)

    @Upsert
    suspend fun upsertEmoticonItems(itemEntity: List<EmoticonItemEntity>)

    @Transaction
    suspend fun upsertEmoticon(
        pack: DownloadedEmoticonPackEntity,
        items: List<EmoticonItemEntity>
    ) {
        upsertDownloadedEmoticonPack(pack)
        upsertEmoticonItems(items)
    }

    /**
     *  최근 사용한 이모티콘 항목 조회
     */
    @Query(
        """
        SELECT * FROM emoticon_item
        WHERE packId IN (:packIds)
          AND lastUsedAt IS NOT NULL
        ORDER BY lastUsedAt DESC
        LIMIT :limit
    """
    )
    /**
     * The Flow emits again whenever emoticon_item changes, so stamping lastUsedAt refreshes the
     * list. Items never used (null lastUsedAt) are excluded.
     */
    fun getRecentEmoticonItems(
        packIds: List<String>,
        limit: Int
    ): Flow<List<EmoticonItemEntity>>

    /**
     * 이모티콘 lastUsedAt 업데이트
     */
    @Query("UPDATE emoticon_item SET lastUsedAt = :lastUsedAt WHERE id = :itemId")
    suspend fun updateEmoticonItemLastUsedAt(itemId: String, lastUsedAt: Long)
}
