package com.mimeza.fromm.data.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Reads and writes of one typed key, shared by the preference data sources of this package.

/** The stored value, or null when the key is absent. */
suspend fun <T> Flow<Preferences>.readValue(key: Preferences.Key<T>): T? = first()[key]

suspend fun <T> DataStore<Preferences>.readValueOrNull(key: Preferences.Key<T>): T? = data.readValue(key)

suspend fun <T> DataStore<Preferences>.readValue(key: Preferences.Key<T>, defaultValue: T): T =
    readValueOrNull(key) ?: defaultValue

/** A null value removes the key, so later reads fall back to their defaults. */
suspend fun <T> DataStore<Preferences>.storeValue(value: T?, key: Preferences.Key<T>) {
    edit { preferences -> if (value == null) preferences.remove(key) else preferences[key] = value }
}
