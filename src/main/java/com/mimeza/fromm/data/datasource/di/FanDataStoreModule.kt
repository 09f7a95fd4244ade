package com.mimeza.fromm.data.datasource.di

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.d_2
import androidx.datastore.preferences.core.i
import androidx.security.crypto.b_2
import androidx.work.z_2
import com.mimeza.fromm.data.datasource.datastore.FanPersistentPreferenceDataSource
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import crypto.EncryptionKeyBuilder
import handler.ActivateAutoRenewalParam

object FanDataStoreModule {
    /**
     * Every name has the fan_ prefix, so this module never touches the star_ files, including in
     * the delete below.
     */
    private const val FAN_PREFERENCE_SESSION = "fan_pref"
    private const val FAN_PREFERENCE_PERSISTENT = "fan_persistent_pref"
    private const val FAN_PREFERENCE_ENCRYPT = "fan_encrypted_prefs"
    private const val FAN_PREFERENCE_REAL_ENCRYPT = "fan_real_encrypted_prefs"

    @FanSessionDataStore
    fun provideSessionDataStore(
        appContext: Context,
    ): DataStore<Preferences> {
        // A corrupted file is replaced with empty preferences.
        return d_2.b(
            ActivateAutoRenewalParam { i.b() },
            { z_2.I(appContext, FAN_PREFERENCE_SESSION) },
        )
    }

    /**
     * This store uses a different name from the session store. Only this one goes to the
     * persistent data source.
     */
    @FanPersistentDataStore
    fun providePersistentDataStore(
        appContext: Context,
    ): DataStore<Preferences> {
        // A corrupted file is replaced with empty preferences.
        return d_2.b(
            ActivateAutoRenewalParam { i.b() },
            { z_2.I(appContext, FAN_PREFERENCE_PERSISTENT) },
        )
    }

    @FanNormalPreferences
    fun providePreferences(
        context: Context,
    ): SharedPreferences {
        // This file is opened as plain private preferences despite its name. The encrypted store
        // uses FAN_PREFERENCE_REAL_ENCRYPT.
        return context.getSharedPreferences(
            FAN_PREFERENCE_ENCRYPT,
            Context.MODE_PRIVATE,
        )
    }

    @FanEncryptedPreferences
    fun provideEncryptedPreferencesStorage(
        context: Context,
    ): SharedPreferences {
        return try {
            createEncrypted(context)
        } catch (e: Exception) {
            // The stored file can't be opened anymore: drop it and start over.
            context.deleteSharedPreferences(FAN_PREFERENCE_REAL_ENCRYPT)
            // This retry is not guarded, so a second failure reaches the caller. Every earlier fan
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
            FAN_PREFERENCE_REAL_ENCRYPT,
            masterKeySpec,
        )
    }

    /**
     * Both SharedPreferences have the same type. Only the qualifiers keep the plain and encrypted
     * stores from being swapped.
     */
    fun provideSessionPreferencesDataSource(
        @FanNormalPreferences
        preferences: SharedPreferences,
        @FanEncryptedPreferences
        encryptedPreferences: SharedPreferences,
        @FanSessionDataStore
        dataStore: DataStore<Preferences>,
    ): FanSessionPreferenceDataSource {
        return FanSessionPreferenceDataSource(
            sharedPreferences = preferences,
            encryptedSharedPreferences = encryptedPreferences,
            dataStore = dataStore,
        )
    }

    /**
     * This source gets no SharedPreferences at all. It gets only the persistent store and the
     * region flavor string.
     */
    fun providePersistentPreferencesDataSource(
        @FanPersistentDataStore
        dataStore: DataStore<Preferences>,
        @RegionFlavor
        regionFlavor: String,
    ): FanPersistentPreferenceDataSource {
        return FanPersistentPreferenceDataSource(
            dataStore = dataStore,
            regionFlavor = regionFlavor,
        )
    }
}
