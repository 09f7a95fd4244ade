/*
 * Covers provideEncryptedPreferencesStorage. A value written through it reads back on a new open
 * while the backing file holds no plain copy. Once the key store is emptied, the old values are
 * gone and new ones stick.
 */
package com.mimeza.fromm.data.datasource.di

import android.app.Application
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.KeyStore

/** The fan DataStore module's encrypted preferences, on the key store stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptedPreferencesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Installed before each test so the AndroidKeyStore provider resolves under Robolectric.
     */
    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    @Test
    fun valueIsKeptEncryptedAcrossOpens() {
        FanDataStoreModule.provideEncryptedPreferencesStorage(context).edit().putString("token", "abc").commit()

        assertEquals("abc", FanDataStoreModule.provideEncryptedPreferencesStorage(context).getString("token", null))
        // The backing file is opened as plain preferences; none of its values may equal the
        // plaintext.
        val raw = context.getSharedPreferences("fan_real_encrypted_prefs", 0).all
        assertNull(raw.values.firstOrNull { it == "abc" })
    }

    @Test
    fun lostMasterKeyDropsTheStoredValuesAndStartsOver() {
        FanDataStoreModule.provideEncryptedPreferencesStorage(context).edit().putString("token", "abc").commit()
        // Deletes every alias, taking the master key with it.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.run { aliases().toList().forEach(::deleteEntry) }

        val preferences = FanDataStoreModule.provideEncryptedPreferencesStorage(context)

        // The old token is unreadable now and comes back as null, while the new write survives a
        // reopen.
        assertNull(preferences.getString("token", null))
        preferences.edit().putString("token", "def").commit()
        assertEquals("def", FanDataStoreModule.provideEncryptedPreferencesStorage(context).getString("token", null))
    }
}
