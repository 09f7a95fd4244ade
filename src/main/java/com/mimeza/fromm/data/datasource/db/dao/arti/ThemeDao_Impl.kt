/*
 * Stores and looks up theme rows by id. Writes go through the inserter that ArtiThemeColumns
 * builds, and reads map rows with ArtiThemeColumns.read, the same pair ArtiThemeDao_Impl uses for
 * the theme table of FanAppDatabase.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import androidx.room.RoomDatabase
import com.mimeza.fromm.data.datasource.db.dao.ArtiThemeColumns
import com.mimeza.fromm.data.datasource.db.dao.firstOrNull
import com.mimeza.fromm.data.datasource.db.dao.read
import com.mimeza.fromm.data.datasource.db.dao.rows
import com.mimeza.fromm.data.datasource.db.dao.writing
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity

/** Room implementation of ThemeDao over the theme table. */
public class ThemeDao_Impl(private val __db: RoomDatabase) : ThemeDao {
  private val __insertionAdapterOfArtiThemeEntity = ArtiThemeColumns.inserter(__db)

  public override suspend fun insertTheme(entity: ArtiThemeEntity) {
    __db.writing { __insertionAdapterOfArtiThemeEntity.insert(entity) }
  }

  /**
   * LIMIT 1 with firstOrNull yields the matching theme, or null when no row has this id.
   */
  public override suspend fun getCurrentTheme(id: String): ArtiThemeEntity? =
      __db.read("SELECT * FROM theme WHERE id = ? LIMIT 1", id) { it.firstOrNull(ArtiThemeColumns::read) }

  /**
   * Only id is selected, so column 0 is that id. There is no ORDER BY, so the order of the
   * returned ids is not fixed.
   */
  public override suspend fun getAllThemeIds(): List<String> =
      __db.read("SELECT id FROM theme") { c -> c.rows { it.getString(0) } }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
