/*
 * Clears the current arti theme by overwriting its DataStore key with an empty string, so the key
 * itself stays present.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import androidx.datastore.preferences.core.edit
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl

class RemoveCurrentArtiThemeAction(
    private val owner: RemoveCurrentArtiThemeUseCase
) {

    suspend operator fun invoke() {
        val dataStoreRepository = owner.dataStoreRepository as DataStoreRepositoryImpl

        dataStoreRepository.dataStore.edit {
            it[DataStoreRepositoryImpl.ARTI_THEME_KEY] = ""
        }
    }
}
