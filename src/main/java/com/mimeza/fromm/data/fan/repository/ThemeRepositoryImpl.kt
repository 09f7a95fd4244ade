/*
 * Exposes theme data as cold single-value Flows. The list and single-theme reads call the fan API
 * and pass the response through a.F0 before emitting. The current theme is read from the local DAO
 * and may be null.
 */
package com.mimeza.fromm.data.fan.repository

import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao
import com.mimeza.fromm.data.datasource.db.entity.fan.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.network.legacy.fan.FanApiService
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ArtiThemeModel
import com.microsoft.clarity.pa.a
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ThemeRepositoryImpl(
    private val fanApiService: FanApiService,
    private val artiThemeDao: ArtiThemeDao,
) {

    fun getArtiTheme(id: String): Flow<ArtiThemeModel> = flow {
        emit(a.F0(fanApiService.getArtiTheme(id)))
    }

    fun getArtiThemes(): Flow<List<ArtiThemeModel>> = flow {
        emit(a.F0(fanApiService.getArtiThemes()))
    }

    fun getCurrentArtiTheme(id: String): Flow<ArtiThemeEntity?> = flow {
        emit(artiThemeDao.getCurrentTheme(id))
    }

}
