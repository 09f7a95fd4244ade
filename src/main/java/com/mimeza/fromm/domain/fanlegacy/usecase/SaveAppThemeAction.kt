/*
 * Stores the given theme id under the app theme DataStore key and emits Unit afterwards.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import androidx.datastore.preferences.core.edit
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector

class SaveAppThemeAction(
    private val owner: SaveAppThemeUseCase,
    private val args: ThemeSaveArgs
) {

    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        val dataStoreRepository = owner.dataStoreRepository as DataStoreRepositoryImpl

        dataStoreRepository.dataStore.edit {
            it[DataStoreRepositoryImpl.APP_THEME_KEY] = args.themeId
        }

        // edit suspends until the write is committed, so this signal follows the stored value.
        collector.emit(Unit)
    }
}
