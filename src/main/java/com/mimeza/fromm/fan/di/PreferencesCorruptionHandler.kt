/*
 * Maps any CorruptionException to empty preferences, ignoring the exception, so a corrupted store
 * loads with no keys instead of failing.
 */
package com.mimeza.fromm.fan.di

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

private object PreferencesCorruptionHandler : (CorruptionException) -> Preferences {
    override fun invoke(it: CorruptionException): Preferences {
        return emptyPreferences()
    }
}
