/*
 * Builds each settings view model by hand over one session preferences source and an
 * AppThemeRepositoryImpl. Each test sends the action a user's choice produces, waits until the
 * view model's state shows it, and then reads the value back in two ways: directly from the data
 * source, and through a second view model that loads it on launch. awaitMain idles the main looper
 * between checks so that work the view models post there runs. The China optimization test builds
 * its own persistent data source, and the view model that saves the switch writes to it.
 */
package com.mimeza.fromm.feature.fan.settings

import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.apptheme.ScreenMode
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.subscription.AppThemeRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.apptheme.ApplyScreenModeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.ChatFontSizeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.DisplayOptionsUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.GetAppThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.apptheme.SetAppThemeUseCase
import com.mimeza.fromm.domain.fan.usecases.common.SaveFanSettingUseCase
import com.mimeza.fromm.domain.fan.usecases.common.SetAlarmUseCase
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingViewModel
import com.mimeza.fromm.feature.fan.settings.screen.global.OnClickToggle
import com.mimeza.fromm.feature.fan.settings.screen.global.OnLaunch as GlobalOnLaunch
import com.mimeza.fromm.feature.fan.settings.screen.alarm.AlarmViewModel
import com.mimeza.fromm.feature.fan.settings.screen.alarm.OnAlarmChecked
import com.mimeza.fromm.feature.fan.settings.screen.alarm.OnLaunch
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsAction
import com.mimeza.fromm.feature.fan.settings.screen.displayoptions.DisplayOptionsViewModel
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.ChatFontSizeChanged
import com.mimeza.fromm.feature.fan.settings.screen.fontsize.ChatFontSizeViewModel
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeAction
import com.mimeza.fromm.feature.fan.settings.screen.screenmode.ScreenModeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Screen mode and chat font size picked in the settings are stored in the session DataStore and
 * read back by the display options (and by the screen mode screen when it opens again); the alarm
 * preview switch is stored in the session preferences, the China optimization switch in the
 * persistent DataStore.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStoredTest {
    /**
     * Robolectric's application context that every source below uses.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The first store comes from the module's providePreferences and the second from a file named
     * for this test. Every view model and the repository share this instance.
     */
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("display_settings_test", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    /**
     * Used only to build the db data source that AppThemeRepositoryImpl requires.
     */
    private val database = DatabaseModule.provideAppDatabase(context)

    // Only the stored preferences are read here; the API is never called.
    private val repository = AppThemeRepositoryImpl(
        preferences,
        fanDbDataSource(database),
        ApiCacheDataSource(),
        RetrofitFactory.buildApiService<AppApiService>("http://127.0.0.1:9/", listOf(HeaderInterceptor(TokenStorage(), "1.0"))),
    )

    /**
     * Idles the main looper and sleeps 10 ms on each pass until `until` holds or 5 s pass, then
     * returns value() in either case. A timeout does not fail by itself; the caller's assertion on
     * the returned value reports the missed state. Callers that pass `{}` get Unit back and only
     * wait.
     */
    private fun <T> awaitMain(until: () -> Boolean, value: () -> T): T {
        // The deadline is an absolute wall-clock time, so time spent idling counts toward the 5 s.
        val end = System.currentTimeMillis() + 5_000
        // The condition is checked before the first idle, so a state that already holds returns at
        // once.
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return value()
    }

    /**
     * Returns a fresh DisplayOptionsViewModel after sending LifeCycle, the action that makes it
     * read the stored mode and size. Callers still wait through awaitMain because that read does
     * not finish synchronously.
     */
    private fun displayOptions(): DisplayOptionsViewModel {
        val viewModel = DisplayOptionsViewModel(DisplayOptionsUseCase(repository))
        viewModel.handleAction(DisplayOptionsAction.LifeCycle)
        return viewModel
    }

    /**
     * Nothing is stored at first, so the repository reports SYSTEM. After DARK is picked, the
     * stored text, the process night mode, the display options and a reopened screen all show
     * dark.
     */
    @Test
    fun pickedScreenModeIsStoredAppliedAndShownAgain() {
        // Nothing stored yet: the system's mode.
        assertEquals(ScreenMode.SYSTEM, runBlocking { repository.getScreenMode() })

        // Reads go through the repository and writes go to the preferences. ApplyScreenModeUseCase
        // pushes the choice to AppCompatDelegate.
        val screenMode = ScreenModeViewModel(
            GetAppThemeUseCase(repository),
            SetAppThemeUseCase(preferences, ApplyScreenModeUseCase()),
        )
        // The selection is saved and applied asynchronously, so the state is awaited below.
        screenMode.handleAction(ScreenModeAction.SelectScreenMode(ScreenMode.DARK))
        // Only the wait matters here; the stored value is read directly next.
        awaitMain({ screenMode.state.value.screenMode == ScreenMode.DARK }) {}

        // The mode is stored as the text "dark", not as the enum.
        assertEquals("dark", runBlocking { preferences.getAppTheme() })
        // AppCompatDelegate's default night mode is process-wide static state, so after this test
        // it stays MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val options = displayOptions()
        // DisplayOptionsUseCase reads through the same repository, so the new view model sees DARK
        // once its LifeCycle load finishes.
        assertEquals(ScreenMode.DARK, awaitMain({ options.state.value.screenMode == ScreenMode.DARK }) { options.state.value.screenMode })

        // A new screen mode screen opens on the stored mode.
        val reopened = ScreenModeViewModel(
            GetAppThemeUseCase(repository),
            SetAppThemeUseCase(preferences, ApplyScreenModeUseCase()),
        )
        // A new instance has only the stored mode to start from, so reaching DARK proves that Init
        // loads it.
        reopened.handleAction(ScreenModeAction.Init)
        // The returned value is compared, so a timeout shows the mode that was actually reached.
        assertEquals(ScreenMode.DARK, awaitMain({ reopened.state.value.screenMode == ScreenMode.DARK }) { reopened.state.value.screenMode })
    }

    /**
     * SMALL picked on the font size screen is stored as its name and reported by the display
     * options.
     */
    @Test
    fun pickedChatFontSizeIsStoredAndReadBack() {
        // ChatFontSizeUseCase writes straight to the session preferences.
        val fontSize = ChatFontSizeViewModel(ChatFontSizeUseCase(preferences))
        // Triggers an asynchronous save of SMALL.
        fontSize.handleAction(ChatFontSizeChanged(FontSize.SMALL))
        awaitMain({ fontSize.state.value.fontSize == FontSize.SMALL }) {}

        // The size is stored as the text "SMALL".
        assertEquals("SMALL", runBlocking { preferences.getFontSize() })
        val options = displayOptions()
        // DisplayOptionsViewModel reads the size through the repository, which reads the same
        // preferences.
        assertEquals(FontSize.SMALL, awaitMain({ options.state.value.fontSize == FontSize.SMALL }) { options.state.value.fontSize })
    }

    /**
     * The switch starts on; turning it off changes both the view model's state and the stored
     * value.
     */
    @Test
    fun alarmPreviewSwitchIsStored() {
        // A fresh install shows previews.
        assertEquals(true, preferences.isPreviewed)
        // The view model writes through SetAlarmUseCase to the same preferences that isPreviewed
        // reads.
        val alarm = AlarmViewModel(SetAlarmUseCase(preferences))
        // OnLaunch seeds state with the currently stored value (true) before the change.
        alarm.handleAction(OnLaunch(preferences.isPreviewed))
        // Unchecking sends false to the use case.
        alarm.handleAction(OnAlarmChecked(false))
        // The wait ends once the state reports previews off.
        assertEquals(false, awaitMain({ !alarm.state.value.isAlarmPreviewed }) { alarm.state.value.isAlarmPreviewed })
        // The stored property also reads false, so the change reached storage and not only state.
        assertEquals(false, preferences.isPreviewed)
    }

    /**
     * The persistent source starts with the switch off; toggling through the view model stores
     * true.
     */
    @Test
    fun chinaOptimizationSwitchIsStoredOverTheRegionDefault() {
        // A persistent data source built over the persistent DataStore with the key "global",
        // separate from the session preferences above.
        val persistent = FanDataStoreModule.providePersistentPreferencesDataSource(
            FanDataStoreModule.providePersistentDataStore(context), "global",
        )
        // Outside China the switch starts off.
        assertEquals(false, runBlocking { persistent.isChinaOptimizationEnabled() })
        // SaveFanSettingUseCase writes to the same persistent source that is read back below.
        val global = GlobalSettingViewModel(SaveFanSettingUseCase(persistent))
        // Seeds the state with the switch off, as the screen is opened with it.
        global.handleAction(GlobalOnLaunch(false))
        // Turning the switch on starts an asynchronous save.
        global.handleAction(OnClickToggle(true))
        // The wait ends once state shows the switch on.
        assertEquals(true, awaitMain({ global.state.value.isChinaOptimizationOn }) { global.state.value.isChinaOptimizationOn })
        // Reads the stored value straight from the source, so the save is proven independently of
        // the view model.
        assertEquals(true, runBlocking { persistent.isChinaOptimizationEnabled() })
    }
}
