package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import testsupport.artiDbDataSource
import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import app.sync.model.ErrorReporter
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.diagnostics.DiagnosticsLogServiceImpl
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.chat.ChatMessageRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.EntireMessageUseCase
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomDetailUseCase
import com.mimeza.fromm.domain.chat.usecases.GetChatRoomSettingsUseCase
import com.mimeza.fromm.domain.chat.usecases.RefreshRecentMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/** The fan's room settings, built as ScreenFactory id 24 builds them, over the real repositories and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FanChatSettingViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("fan_settings_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val fanDb = fanDbDataSource(DatabaseModule.provideAppDatabase(context))
    private val artiDb = artiDbDataSource(DatabaseModule.provideArtiAppDatabase(context))
    private val rooms = ChatRoomRepositoryImpl(
        cache, appApi, fanDb, artiDb, ReaderApiCallManager(), preferences,
        ArtiDataStoreModule.providePreferencesDataSource(
            ArtiDataStoreModule.providePreferences(context),
            context.getSharedPreferences("fan_settings_test_arti_encrypted", Context.MODE_PRIVATE),
            ArtiDataStoreModule.providePreferencesDataStore(context),
        ),
    )
    private val messages = ChatMessageRepositoryImpl(fanDb, artiDb, appApi, cache,
        FirestoreService(ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi))))
    private val vm = FanChatSettingViewModel(GetChatRoomDetailUseCase(rooms), GetChatRoomSettingsUseCase(rooms),
        RefreshRecentMessagesUseCase(messages), RestoreEntireMessagesUseCase(messages, rooms), EntireMessageUseCase(rooms))
    private val effects = mutableListOf<MviEffect>()

    @Before
    fun signInAsFan() {
        runBlocking {
            AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
                preferences, tokenStorage, cache, fanDb).run {
                val deviceId = UUID.randomUUID().toString()
                signUp("fan-settings@example.com", "secret-1", deviceId, "fan", true, "", 2000)
                signIn("fan-settings@example.com", "secret-1", deviceId, false)
            }
        }
        server.befriend("fan-settings@example.com", BackendServer.Friendship("star-41", "Aria", best = false, since = 0, nick = null))
        CoroutineScope(Dispatchers.Unconfined).launch { vm.effects.collect { effects += it } }
    }

    @After
    fun stop() {
        server.stop()
        cache.clearFriends()
        cache.chatRooms = null
        cache.userLevel = null
        cache.fanProfileDataModel = null
    }

    private fun state() = vm.state.value as SettingMainState

    /** Runs the main looper (where the view model's coroutines resume) until [done] holds, for at most 10 s. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theRoomsSwitchesAreSavedAndRestoringStoresEveryMessage() {
        val at = System.currentTimeMillis() - 120_000
        server.postChatMessage("host-star-41", "m-1", "star-41", "first", at)
        server.postChatMessage("host-star-41", "m-2", "star-41", "second", at + 1_000)

        // The room's own id is not known yet: the host room's id finds it.
        vm.action(OnCreate("", "host-star-41"))
        await { state().chatRoomDetail.id.isNotEmpty() }
        assertEquals("room-star-41", state().chatRoomDetail.id)
        assertEquals(true, state().chatRoomDetail.chatRoomSettings.pushEnabled)
        assertEquals(false, state().chatRoomDetail.isAllMessageSaved)

        // Push goes to the server, mention-only stays on the device; each shows once reloaded.
        vm.action(OnTogglePushEnabled(false))
        await { !state().chatRoomDetail.chatRoomSettings.pushEnabled }
        vm.action(OnToggleShowOnlyMyMention(true))
        await { state().chatRoomDetail.showOnlyMyMention }
        assertEquals(false, state().chatRoomDetail.chatRoomSettings.pushEnabled)
        assertEquals(true, runBlocking { rooms.getChatRoomShowOnlyMyMention("host-star-41") })

        vm.action(StartDownload)
        await { NavigateToBack in effects }
        assertEquals(listOf<MviEffect>(ShowEntireMessageSuccess, NavigateToBack), effects)
        assertEquals(true, state().chatRoomDetail.isAllMessageSaved)
        assertEquals(false, state().isEntireMessageLoading)
        assertEquals(setOf("m-1", "m-2"), runBlocking { messages.getMessagesByLimit("host-star-41", false, 10) }.map { it.messageId }.toSet())
    }

    @Test
    fun aRoomTheFanHasNotIsAnUnknownError() {
        vm.action(OnCreate("", "host-nobody"))
        await { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(UnknownExceptionEffect), effects)
        assertEquals("", state().chatRoomDetail.id)
    }
}
