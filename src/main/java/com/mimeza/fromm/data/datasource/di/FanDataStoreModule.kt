/*
 * Builds the local stores behind the three Fan data sources. There are two DataStore files,
 * session and persistent. There is also a plain SharedPreferences file and an
 * EncryptedSharedPreferences file that is rebuilt when it can't be opened. The session and older
 * data sources both get the plain and encrypted preferences, and each gets a DataStore on the
 * session file. The persistent source gets only the persistent DataStore plus a region string. The
 * object keeps no state, and each DataStore provider call creates a new instance. Callers must
 * therefore hold one per file.
 */
package com.mimeza.fromm.data.datasource.di

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.mimeza.fromm.data.datasource.datastore.FanPersistentPreferenceDataSource
import com.mimeza.fromm.data.datasource.datastore.FanPreferenceDataSource
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import java.io.File

object FanDataStoreModule {
    /**
     * File shared by the session store and, through providePreferencesDataStore, the older store.
     */
    private const val FAN_PREFERENCE_SESSION = "fan_pref"
    /**
     * A separate file, so the session store's corruption reset never clears it.
     */
    private const val FAN_PREFERENCE_PERSISTENT = "fan_persistent_pref"
    /**
     * Opened as plain SharedPreferences by providePreferences, not encrypted.
     */
    private const val FAN_PREFERENCE_ENCRYPT = "fan_encrypted_prefs"
    /**
     * The file EncryptedSharedPreferences writes, and the one deleted on an open failure.
     */
    private const val FAN_PREFERENCE_REAL_ENCRYPT = "fan_real_encrypted_prefs"

    @FanSessionDataStore
    fun provideSessionDataStore(
        appContext: Context,
    ): DataStore<Preferences> {
        // A corrupted file is replaced with empty preferences.
        return PreferenceDataStoreFactory.create(
            ReplaceFileCorruptionHandler(::handleSessionCorruption),
            produceFile = { resolveSessionDataStoreFile(appContext) },
        )
    }

    @FanPersistentDataStore
    fun providePersistentDataStore(
        appContext: Context,
    ): DataStore<Preferences> {
        // A corrupted file is replaced with empty preferences.
        return PreferenceDataStoreFactory.create(
            ReplaceFileCorruptionHandler(::handlePersistentCorruption),
            produceFile = { resolvePersistentDataStoreFile(appContext) },
        )
    }

    // The bodies of the stores' file and corruption lambdas.
    fun resolveSessionDataStoreFile(context: Context): File = context.preferencesDataStoreFile(FAN_PREFERENCE_SESSION)
    fun resolvePersistentDataStoreFile(context: Context): File = context.preferencesDataStoreFile(FAN_PREFERENCE_PERSISTENT)
    /**
     * Each handler resets only its own file. Corruption in one store leaves the other store's keys
     * intact.
     */
    fun handleSessionCorruption(e: CorruptionException): Preferences = emptyPreferences()
    fun handlePersistentCorruption(e: CorruptionException): Preferences = emptyPreferences()

    /**
     * The single store of the older FanPreferenceDataSource: the session store's file (fan_pref),
     * so only one of the two may be open at a time.
     */
    @FanDataStore
    fun providePreferencesDataStore(
        appContext: Context,
    ): DataStore<Preferences> = provideSessionDataStore(appContext)

    @FanNormalPreferences
    fun providePreferences(
        context: Context,
    ): SharedPreferences {
        // getSharedPreferences returns one shared instance per name within the process. The
        // session and older data sources therefore see each other's writes.
        return context.getSharedPreferences(
            FAN_PREFERENCE_ENCRYPT,
            Context.MODE_PRIVATE,
        )
    }

    @FanEncryptedPreferences
    fun provideEncryptedPreferencesStorage(
        context: Context,
    ): SharedPreferences {
        // Only the first attempt is guarded; a failure on the retry propagates to the caller.
        return try {
            createEncrypted(context)
        } catch (e: Exception) {
            // The stored file can't be opened anymore: drop it and start over.
            context.deleteSharedPreferences(FAN_PREFERENCE_REAL_ENCRYPT)
            createEncrypted(context)
        }
    }

    private fun createEncrypted(context: Context): SharedPreferences {
        // Built without an alias, so it uses the builder's default alias, the same key
        // ArtiDataStoreModule builds.
        val masterKeySpec = MasterKey.Builder(context)
            .run {
                setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                build()
            }

        // Key names use deterministic AES256-SIV so lookups by name match; values use AES256-GCM.
        return EncryptedSharedPreferences.create(
            context,
            FAN_PREFERENCE_REAL_ENCRYPT,
            masterKeySpec,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    fun provideSessionPreferencesDataSource(
        @FanNormalPreferences
        preferences: SharedPreferences,
        @FanEncryptedPreferences
        encryptedPreferences: SharedPreferences,
        @FanSessionDataStore
        dataStore: DataStore<Preferences>,
    ): FanSessionPreferenceDataSource {
        return FanSessionPreferenceDataSource(
            preferences = preferences,
            encryptedPreferences = encryptedPreferences,
            dataStore = dataStore,
        )
    }

    /**
     * Receives a separate DataStore instance on fan_pref, apart from the one in
     * FanSessionPreferenceDataSource.
     */
    fun providePreferencesDataSource(
        @FanNormalPreferences
        preferences: SharedPreferences,
        @FanEncryptedPreferences
        encryptedPreferences: SharedPreferences,
        @FanDataStore
        dataStorePreferences: DataStore<Preferences>,
    ): FanPreferenceDataSource = FanPreferenceDataSource(preferences, encryptedPreferences, dataStorePreferences)

    /**
     * Gets no SharedPreferences at all. The region flavor string is passed through unchanged as
     * currentRegion.
     */
    fun providePersistentPreferencesDataSource(
        @FanPersistentDataStore
        dataStore: DataStore<Preferences>,
        @RegionFlavor
        regionFlavor: String,
    ): FanPersistentPreferenceDataSource {
        return FanPersistentPreferenceDataSource(
            dataStore = dataStore,
            currentRegion = regionFlavor,
        )
    }
}
