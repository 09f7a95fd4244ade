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
import com.mimeza.fromm.data.datasource.datastore.ArtiPreferenceDataSource
import java.io.File

object ArtiDataStoreModule {
    /**
     * Name passed to preferencesDataStoreFile, which turns it into a ".preferences_pb" file under
     * the app's datastore directory.
     */
    private const val STAR_PREFERENCE = "star_pref"
    /**
     * Opened by providePreferences as ordinary SharedPreferences, so its contents are not
     * encrypted.
     */
    private const val STAR_PREFERENCE_ENCRYPT = "star_encrypted_prefs"
    /**
     * The only file written through encryption, and the one deleted when opening fails.
     */
    private const val STAR_PREFERENCE_REAL_ENCRYPT = "star_real_encrypted_prefs"

    @ArtiDataStore
    fun providePreferencesDataStore(
        appContext: Context,
    ): DataStore<Preferences> {
        // A corrupted file is replaced with empty preferences.
        return PreferenceDataStoreFactory.create(
            ReplaceFileCorruptionHandler(::handleCorruption),
            produceFile = { resolveDataStoreFile(appContext) },
        )
    }

    // The bodies of the store's file and corruption lambdas.
    fun resolveDataStoreFile(context: Context): File = context.preferencesDataStoreFile(STAR_PREFERENCE)
    /**
     * The exception is ignored, so after any corruption every key reads as absent.
     */
    fun handleCorruption(e: CorruptionException): Preferences = emptyPreferences()

    @ArtiNormalPreferences
    fun providePreferences(
        context: Context,
    ): SharedPreferences {
        return context.getSharedPreferences(
            STAR_PREFERENCE_ENCRYPT,
            Context.MODE_PRIVATE,
        )
    }

    @ArtiEncryptedPreferences
    fun provideEncryptedPreferencesStorage(
        context: Context,
    ): SharedPreferences {
        // Only the first attempt is guarded; if the retry also fails, its exception reaches the
        // caller.
        return try {
            createEncrypted(context)
        } catch (e: Exception) {
            // The stored file can't be opened anymore: drop it and start over.
            context.deleteSharedPreferences(STAR_PREFERENCE_REAL_ENCRYPT)
            createEncrypted(context)
        }
    }

    private fun createEncrypted(context: Context): SharedPreferences {
        // No alias is set, so this uses the builder's default Keystore alias, the same key that
        // FanDataStoreModule builds.
        val masterKeySpec = MasterKey.Builder(context)
            .run {
                setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                build()
            }

        // Key names use deterministic AES256-SIV, so the same name always maps to the same stored
        // entry; values use AES256-GCM.
        return EncryptedSharedPreferences.create(
            context,
            STAR_PREFERENCE_REAL_ENCRYPT,
            masterKeySpec,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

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
