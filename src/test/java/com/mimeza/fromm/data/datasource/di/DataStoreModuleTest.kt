/*
 * Checks the fan DataStore module's stores under Robolectric. A persistent store whose file holds
 * unparsable bytes comes up empty and still takes writes. A new session store, read by many
 * coroutines while its first edit is written, ends up holding that edit.
 */
package com.mimeza.fromm.data.datasource.di

import android.app.Application
import android.content.ContextWrapper
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreModuleTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun corruptedStoreFileIsReplacedWithEmptyPreferences() = runBlocking {
        // Four bytes the preferences format can't parse, written where the persistent store will
        // look.
        FanDataStoreModule.resolvePersistentDataStoreFile(context).apply { parentFile?.mkdirs() }.writeBytes(byteArrayOf(1, 2, 3, 4))
        val store = FanDataStoreModule.providePersistentDataStore(context)
        assertEquals(emptyPreferences(), store.data.first())
        store.edit { it[stringPreferencesKey("k")] = "v" }
        assertEquals("v", store.data.first()[stringPreferencesKey("k")])
    }

    @Test
    fun readsDuringTheSessionStoresFirstWriteGetTheEmptyStoreNotAMissingFile() = runBlocking {
        val key = stringPreferencesKey("k")
        repeat(10) {
            // Each round a fresh files folder, so the store starts with no file.
            val dir = folder.newFolder()
            // filesDir points at the new folder, and getApplicationContext returns the wrapper
            // itself so a lookup through it keeps that override.
            val fresh = object : ContextWrapper(context) {
                override fun getApplicationContext() = this
                override fun getFilesDir() = dir
            }
            val store = FanDataStoreModule.provideSessionDataStore(fresh)
            // Eight readers of 200 reads each start before the first edit, so the reads overlap
            // the file's creation; awaitAll rethrows any read failure.
            val readers = List(8) { async(Dispatchers.IO) { repeat(200) { store.data.first() } } }
            store.edit { it[key] = "v" }
            readers.awaitAll()
            assertEquals("v", store.data.first()[key])
        }
    }
}
