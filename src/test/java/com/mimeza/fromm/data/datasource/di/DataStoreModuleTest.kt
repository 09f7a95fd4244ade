package com.mimeza.fromm.data.datasource.di

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreModuleTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun corruptedStoreFileIsReplacedWithEmptyPreferences() = runBlocking {
        FanDataStoreModule.resolvePersistentDataStoreFile(context).apply { parentFile?.mkdirs() }.writeBytes(byteArrayOf(1, 2, 3, 4))
        val store = FanDataStoreModule.providePersistentDataStore(context)
        assertEquals(emptyPreferences(), store.data.first())
        store.edit { it[stringPreferencesKey("k")] = "v" }
        assertEquals("v", store.data.first()[stringPreferencesKey("k")])
    }
}
