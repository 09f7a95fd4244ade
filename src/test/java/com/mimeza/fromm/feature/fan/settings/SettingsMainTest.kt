/*
 * Builds SettingsMainViewModel by hand over session preferences and a China-optimization use case,
 * stores an email and an alarm preview value first, then drives the view model through actions and
 * records each effect it emits. The use case needs a complete CommonRepositoryImpl, so the
 * repository is assembled from real data sources and an API service for a local address. Init must
 * put the stored email into state before the rows are opened, so the test waits for that. It then
 * compares the two effects in order against destinations carrying the stored values.
 */
package com.mimeza.fromm.feature.fan.settings

import testsupport.idleUntil
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.subscription.CommonRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.common.GetIsChinaOptimizationUseCase
import com.mimeza.fromm.domain.fan.usecases.common.AlarmPreviewParam
import com.mimeza.fromm.domain.fan.usecases.common.SetAlarmUseCase
import com.mimeza.fromm.feature.fan.settings.screen.main.AlarmDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.AutoPayDestination
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainScreenAction
import com.mimeza.fromm.feature.fan.settings.screen.main.SettingsMainViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings main screen opens the alarm screen on the stored preview switch and the auto-pay
 * page with the signed-in email.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsMainTest {
    /**
     * Robolectric's application context; every data source below is built over it.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Session preferences over two SharedPreferences files named for this test, plus the session
     * DataStore. Both the setup below and the view model read and write through this one instance.
     */
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        context.getSharedPreferences("settings_main_test", Context.MODE_PRIVATE),
        context.getSharedPreferences("settings_main_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )

    /**
     * Stores values, opens two rows and expects each destination to carry what was stored.
     */
    @Test
    fun rowsOpenTheirDestinationsWithTheStoredValues() {
        // The auto-pay destination is expected to carry exactly this email.
        preferences.saveEmail("fan@example.com")
        // Invoking the use case with false stores the preview switch as off, so AlarmDestination
        // must show false.
        SetAlarmUseCase(preferences)(AlarmPreviewParam(false))

        // The view model receives the same preferences instance the values were written to, so its
        // reads see them.
        val viewModel = SettingsMainViewModel(preferences, GetIsChinaOptimizationUseCase(CommonRepositoryImpl(
            RetrofitFactory.buildApiService<AppApiService>("http://127.0.0.1:9/", listOf(HeaderInterceptor(TokenStorage(), "1.0"))),
            preferences,
            FanDataStoreModule.providePersistentPreferencesDataSource(FanDataStoreModule.providePersistentDataStore(context), "global"),
            ApiCacheDataSource(),
            TokenStorage(),
        )))
        // Effects arrive in emission order, so the final assertion also checks their order.
        val effects = mutableListOf<MviEffect>()
        // The collector starts before any action so that effects emitted later reach the list.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        // Idling runs the launched collector on the main looper, so it is subscribed before Init
        // is sent.
        shadowOf(Looper.getMainLooper()).idle()

        // Init loads the stored values into state asynchronously.
        viewModel.handleAction(SettingsMainScreenAction.Init)
        // Waits until the email reaches state, because the auto-pay effect is built after this
        // point and must carry the email.
        idleUntil { viewModel.state.value.email.isNotEmpty() }
        // Expected to emit AlarmDestination built from the stored preview value.
        viewModel.handleAction(SettingsMainScreenAction.OpenAlarm)
        // Expected to emit AutoPayDestination built from the loaded email.
        viewModel.handleAction(SettingsMainScreenAction.OpenAutoPay)
        // Two actions were sent, so the wait ends once two effects have been collected.
        idleUntil { effects.size == 2 }

        // The alarm destination comes first with false, then the auto-pay destination with the
        // stored email, matching the order of the actions.
        assertEquals(listOf(AlarmDestination(false), AutoPayDestination("fan@example.com")), effects)
    }
}
