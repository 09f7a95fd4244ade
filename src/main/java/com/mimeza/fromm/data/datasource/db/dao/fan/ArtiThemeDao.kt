package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity

/**
 * The theme table of FanAppDatabase (ThemeDao reads the same table in ArtiAppDatabase).
 */
@Dao
interface ArtiThemeDao {
    /** REPLACE overwrites a stored theme with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTheme(entity: ArtiThemeEntity)

    /** Null when no theme is stored under this id. */
    @Query("SELECT * FROM theme WHERE id = :id LIMIT 1")
    suspend fun getCurrentTheme(id: String): ArtiThemeEntity?
}
