/*
 * Reads and writes two user preferences in a Preferences DataStore: a skipped update version
 * string and a China optimization flag. Each getter suspends to read one key and falls back to a
 * default when the read yields null. Each setter writes one key.
 */
package com.mimeza.fromm.data.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class FanPersistentPreferenceDataSource internal constructor(
    private val dataStore: DataStore<Preferences>,
    private val currentRegion: String,
) {
    suspend fun getSkippedVersion(): String {
        return dataStore.data.readValue(KEY_SKIPPED_UPDATE_VERSION) ?: ""
    }

    suspend fun isChinaOptimizationEnabled(): Boolean {
        // When no flag is stored, the region decides: currentRegion "china" gives true, and any
        // other string gives false. A stored value always wins over the region.
        return dataStore.data.readValue(KEY_CHINA_OPTIMIZATION_ENABLED) ?: (currentRegion == "china")
    }

    suspend fun setChinaOptimizationEnabled(enabled: Boolean) {
        dataStore.storeValue(enabled, KEY_CHINA_OPTIMIZATION_ENABLED)
    }

    suspend fun setSkippedVersion(version: String) {
        dataStore.storeValue(version, KEY_SKIPPED_UPDATE_VERSION)
    }

    private companion object {
        private val KEY_SKIPPED_UPDATE_VERSION = stringPreferencesKey("skipped_update_version")
        private val KEY_CHINA_OPTIMIZATION_ENABLED = booleanPreferencesKey("china_optimization_enabled")
    }
}
