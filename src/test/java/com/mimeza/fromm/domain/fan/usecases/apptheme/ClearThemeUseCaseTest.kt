/*
 * Clears the applied artist theme through ClearThemeUseCase and checks both sides of the change.
 * The stored theme id and icon id end up empty, and the launcher is asked to swap the theme's icon
 * for "default". The repository runs on real preferences, a fan store over a fresh database and a
 * Retrofit service. The handler is a fake that records icon swaps and throws on any other call, so
 * the test also shows that clearing uses only applyAppIcon. A second clear, with no theme applied,
 * swaps from the default icon.
 */
package com.mimeza.fromm.domain.fan.usecases.apptheme

import android.app.Application
import android.content.ComponentName
import android.content.Context
import app.theme.ArtiThemeDownloadImages
import app.theme.ArtiThemeInfo
import apptheme.AppThemeHandler
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.entity.common.ArtiThemeEntity
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.repositories.subscription.AppThemeRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.fanDbDataSource

/** Clearing the applied artist theme drops it from the stored settings and swaps the theme's launcher icon for the default. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearThemeUseCaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Session preferences wired as FanDataStoreModule wires them, with a shared-preferences file
     * named for this test.
     */
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("clear_theme_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val fanDb = fanDbDataSource(DatabaseModule.provideAppDatabase(context))
    private val repository = AppThemeRepositoryImpl(preferences, fanDb, ApiCacheDataSource(),
        RetrofitFactory.buildApiService<AppApiService>("http://127.0.0.1:9/", emptyList()))
    /**
     * Each swap as the previous icon id and the new one, in call order.
     */
    private val iconSwaps = mutableListOf<Pair<String, String>>()
    // Records the icon swaps asked of the launcher; the rest of the handler is not used here.
    private val handler = object : AppThemeHandler {
        override fun applyAppIcon(prevIconId: String, iconId: String) { iconSwaps += prevIconId to iconId }
        override suspend fun downloadArtiThemeImages(artiThemeInfo: ArtiThemeInfo): ArtiThemeDownloadImages = TODO()
        override fun getIconComponents(): ArrayList<ComponentName> = TODO()
        override fun getCurrentIconIndex(): Int = TODO()
    }

    @Test
    fun theAppliedThemeGoesAndTheDefaultIconComesBack() = runBlocking {
        val colours = mapOf("dark" to "#000000", "light" to "#FFFFFF")
        // A theme whose icon id is "icon_2". The rest is filled only as far as the entity's
        // constructor needs.
        fanDb.saveArtiTheme(ArtiThemeEntity(
            "theme-1", "icon.png", null, null, null, "icon_2", "Eve", null, null, null, false, colours, colours, null,
            emptyList(), false, false, colours, colours, colours, colours, colours, colours, colours, colours, colours,
            colours, colours, colours, colours, colours, mapOf("en" to "Eve"), null, "1.0"))
        // Marks theme-1 as applied, so the clear has a stored theme to find.
        preferences.setAppliedArtiThemeId("theme-1")

        // Reads the applied theme's icon, asks for the swap to "default" and clears the stored
        // ids.
        ClearThemeUseCase(handler, repository).execute()

        assertEquals("", preferences.getAppliedArtiThemeId())
        assertEquals("", repository.getAppliedArtiThemeIconId())
        assertEquals(listOf("icon_2" to "default"), iconSwaps)

        // With no theme applied the swap starts from the default icon.
        ClearThemeUseCase(handler, repository).execute()
        // With nothing applied, the previous icon is already "default", so the swap goes from
        // default to default.
        assertEquals("default" to "default", iconSwaps.last())
    }
}
