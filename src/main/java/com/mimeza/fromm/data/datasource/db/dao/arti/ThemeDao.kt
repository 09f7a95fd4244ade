/*
 * Room DAO for theme rows: an insert replaces any row with the same key, a lookup by id gives null
 * when no row matches, and all stored ids can be listed.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity

@Dao
interface ThemeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTheme(entity: ArtiThemeEntity)

    @Query("SELECT * FROM theme WHERE id = :id LIMIT 1")
    suspend fun getCurrentTheme(id: String): ArtiThemeEntity?

    @Query("SELECT id FROM theme")
    suspend fun getAllThemeIds(): List<String>

}
