/*
 * Gives FanAppDatabase the same theme reads and writes that ThemeDao_Impl gives the arti side,
 * reusing the ArtiThemeColumns inserter and row reader so both databases map theme rows the same
 * way.
 */
package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.RoomDatabase
import com.mimeza.fromm.data.datasource.db.dao.ArtiThemeColumns
import com.mimeza.fromm.data.datasource.db.dao.firstOrNull
import com.mimeza.fromm.data.datasource.db.dao.read
import com.mimeza.fromm.data.datasource.db.dao.writing
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity

/** Room implementation of ArtiThemeDao over the theme table of FanAppDatabase. */
public class ArtiThemeDao_Impl(private val __db: RoomDatabase) : ArtiThemeDao {
  private val __insertionAdapterOfArtiThemeEntity = ArtiThemeColumns.inserter(__db)

  public override suspend fun insertTheme(entity: ArtiThemeEntity) {
    // The insert runs inside __db.writing, using the adapter built once for this DAO.
    __db.writing { __insertionAdapterOfArtiThemeEntity.insert(entity) }
  }

  /**
   * Returns the first matching row, or null when no theme is stored under this id.
   */
  public override suspend fun getCurrentTheme(id: String): ArtiThemeEntity? =
      __db.read("SELECT * FROM theme WHERE id = ? LIMIT 1", id) { it.firstOrNull(ArtiThemeColumns::read) }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
