package com.mimeza.fromm.feature.chat.screen.common.translation

import testsupport.artiDbDataSource
import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** A fan room's translation settings through TranslationViewModel (ScreenFactory id 54) over the real room repository and the fan's store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslationViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val cache = ApiCacheDataSource()
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), listOf(HeaderInterceptor(TokenStorage(), "1.0")))
    private val rooms = ChatRoomRepositoryImpl(
        cache, appApi, fanDbDataSource(DatabaseModule.provideAppDatabase(context)),
        artiDbDataSource(DatabaseModule.provideArtiAppDatabase(context)), ReaderApiCallManager(),
        FanDataStoreModule.provideSessionPreferencesDataSource(
            FanDataStoreModule.providePreferences(context),
            context.getSharedPreferences("translation_test_encrypted", Context.MODE_PRIVATE),
            FanDataStoreModule.provideSessionDataStore(context),
        ),
        ArtiDataStoreModule.providePreferencesDataSource(
            ArtiDataStoreModule.providePreferences(context),
            context.getSharedPreferences("translation_test_arti_encrypted", Context.MODE_PRIVATE),
            ArtiDataStoreModule.providePreferencesDataStore(context),
        ),
    )

    @After
    fun stop() {
        server.stop()
        cache.userLevel = null
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun turningTranslationOnIsStoredForTheRoomInTheDevicesLanguageWhenItHasNone() {
        // What signing in as a fan sets.
        cache.userLevel = UserLevel.FAN
        val vm = TranslationViewModel(rooms)
        val effects = mutableListOf<MviEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { vm.effects.collect { effects += it } }
        fun state() = vm.state.value as TranslationState

        vm.action(LoadTranslationSettings("host-star-42"))
        await { state().hostChatRoomId.isNotEmpty() }
        assertEquals(TranslationState("host-star-42", false, ""), state())

        vm.action(ToggleTranslation(true))
        await { state().translationEnabled }
        // Only the shown setting changed until it is saved.
        assertEquals(Pair<Boolean?, String?>(false, ""), runBlocking { rooms.getChatRoomTranslationSettings("host-star-42") })

        vm.action(SaveTranslationSettings)
        await { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(TranslationSettingsSaved), effects)
        assertEquals(Pair<Boolean?, String?>(true, Locale.getDefault().language), runBlocking { rooms.getChatRoomTranslationSettings("host-star-42") })
    }
}
