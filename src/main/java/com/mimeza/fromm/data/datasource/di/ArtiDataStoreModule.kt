package com.mimeza.fromm.data.datasource.di

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.d_2
import androidx.datastore.preferences.core.i
import androidx.security.crypto.b_2
import androidx.work.z_2
import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource
import crypto.EncryptionKeyBuilder
import handler.ActivateAutoRenewalParam

object ArtiDataStoreModule {
    /**
     * Each name selects its own file. Renaming one points the store at a new, empty file.
     */
    private const val STAR_PREFERENCE = "star_pref"
    private const val STAR_PREFERENCE_ENCRYPT = "star_encrypted_prefs"
    private const val STAR_PREFERENCE_REAL_ENCRYPT = "star_real_encrypted_prefs"

    @ArtiDataStore
    fun providePreferencesDataStore(
        appContext: Context,
    ): DataStore<Preferences> {
        // A corrupted file is replaced with empty preferences.
        return d_2.b(
            ActivateAutoRenewalParam { i.b() },
            { z_2.I(appContext, STAR_PREFERENCE) },
        )
    }

    @ArtiNormalPreferences
    fun providePreferences(
        context: Context,
    ): SharedPreferences {
        // This file is opened as plain private preferences despite its name. The encrypted store
        // uses STAR_PREFERENCE_REAL_ENCRYPT.
        return context.getSharedPreferences(
            STAR_PREFERENCE_ENCRYPT,
            Context.MODE_PRIVATE,
        )
    }

    @ArtiEncryptedPreferences
    fun provideEncryptedPreferencesStorage(
        context: Context,
    ): SharedPreferences {
        return try {
            createEncrypted(context)
        } catch (e: Exception) {
            // The stored file can't be opened anymore: drop it and start over.
            context.deleteSharedPreferences(STAR_PREFERENCE_REAL_ENCRYPT)
            // This retry is not guarded, so a second failure reaches the caller. Every earlier
            // encrypted value is already deleted by this point.
            createEncrypted(context)
        }
    }

    private fun createEncrypted(context: Context): SharedPreferences {
        val masterKeySpec = EncryptionKeyBuilder(context)
            .run {
                applyDefaultScheme()
                build()
            }

        return b_2.a(
            context,
            STAR_PREFERENCE_REAL_ENCRYPT,
            masterKeySpec,
        )
    }

    /**
     * Both SharedPreferences have the same type. Only the qualifiers keep the plain and encrypted
     * stores from being swapped.
     */
    fun providePreferencesDataSource(
        @ArtiNormalPreferences
        preferences: SharedPreferences,
        @ArtiEncryptedPreferences
        encryptedPreferences: SharedPreferences,
        @ArtiDataStore
        dataStorePreferences: DataStore<Preferences>,
    ): ArtiPreferenceDataSource {
        return ArtiPreferenceDataSource(
            sharedPreferences = preferences,
            encryptedSharedPreferences = encryptedPreferences,
            dataStore = dataStorePreferences,
        )
    }
}
