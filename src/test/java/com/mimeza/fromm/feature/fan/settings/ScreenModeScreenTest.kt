/*
 * Builds the screen mode view model by hand from a session preferences source, the app database
 * and an API service. LIGHT is stored through SetAppThemeUseCase before the view model exists, so
 * the screen's state can only get that mode by reading it back. The screen is then composed in a
 * bare activity, and the test polls with a deadline until the state reports LIGHT.
 */
package com.mimeza.fromm.feature.fan.settings

import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.subscription.AppThemeRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.apptheme.ApplyScreenModeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.GetAppThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.SetAppThemeUseCase
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeScreen
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.closeScreens

/** The screen mode screen, once composed, opens on the mode stored before. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenModeScreenTest {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    @Test
    fun composedScreenShowsTheStoredMode() {
        val context = RuntimeEnvironment.getApplication()
        // Named shared preference files give this test its own storage behind the session
        // preferences source.
        val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
            context.getSharedPreferences("screen_mode_test", Context.MODE_PRIVATE),
            context.getSharedPreferences("screen_mode_test_encrypted", Context.MODE_PRIVATE),
            FanDataStoreModule.provideSessionDataStore(context),
        )
        val setAppTheme = SetAppThemeUseCase(preferences, ApplyScreenModeUseCase())
        // Stored before the repository and view model are built, so LIGHT must come from the
        // stored preferences.
        runBlocking { setAppTheme(ScreenMode.LIGHT) }
        // The database only feeds the repository's database source.
        val database = DatabaseModule.provideAppDatabase(context)
        // Only the stored preferences are read here; the API is never called.
        val repository = AppThemeRepositoryImpl(
            preferences,
            fanDbDataSource(database),
            ApiCacheDataSource(),
            RetrofitFactory.buildApiService<AppApiService>("http://127.0.0.1:9/", listOf(HeaderInterceptor(TokenStorage(), "1.0"))),
        )
        // The same SetAppThemeUseCase that wrote LIGHT is passed in, next to a GetAppThemeUseCase
        // over the repository.
        val viewModel = ScreenModeViewModel(GetAppThemeUseCase(repository), setAppTheme)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        // The trailing lambda passed to the screen does nothing.
        activity.setContent { ScreenModeScreen(viewModel) {} }
        // Polls for up to 5 seconds. Each pass idles the main looper so posted work runs, then
        // sleeps 10 ms so that work off the main thread can finish. If the state turns LIGHT on
        // the third pass, the loop ends after about 30 ms.
        val end = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.screenMode != ScreenMode.LIGHT && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the deadline passes first, this assertion reports the mode the state holds instead.
        assertEquals(ScreenMode.LIGHT, viewModel.state.value.screenMode)
    }
}
