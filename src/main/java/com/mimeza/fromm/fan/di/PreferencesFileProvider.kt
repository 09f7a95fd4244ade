/*
 * Resolves the preferences DataStore file named "fan_pref" under the given context's app storage,
 * returning the same path on each call.
 */
package com.mimeza.fromm.fan.di

import android.content.Context

import androidx.datastore.preferences.preferencesDataStoreFile

import java.io.File

private class PreferencesFileProvider(
    private val appContext: Context,
) : () -> File {
    override fun invoke(): File {
        return appContext.preferencesDataStoreFile("fan_pref")
    }
}
