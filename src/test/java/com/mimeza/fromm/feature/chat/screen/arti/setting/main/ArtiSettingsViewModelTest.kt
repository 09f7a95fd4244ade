package com.mimeza.fromm.feature.chat.screen.arti.setting.main

import testsupport.fanDbDataSource
import testsupport.artiDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import app.sync.model.ErrorReporter
import backend.BackendServer
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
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
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase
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

/** The artist's room settings over the real use cases and repositories, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArtiSettingsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("arti_settings_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val fanDb = DatabaseModule.provideAppDatabase(context).let {
        fanDbDataSource(it)
    }
    private val artiDb = DatabaseModule.provideArtiAppDatabase(context).let {
        artiDbDataSource(it)
    }
    private val rooms = ChatRoomRepositoryImpl(
        cache, appApi, fanDb, artiDb, ReaderApiCallManager(), preferences,
        ArtiDataStoreModule.providePreferencesDataSource(
            ArtiDataStoreModule.providePreferences(context),
            context.getSharedPreferences("arti_settings_test_arti_encrypted", Context.MODE_PRIVATE),
            ArtiDataStoreModule.providePreferencesDataStore(context),
        ),
    )
    private val errors = ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi))
    private val messages = ChatMessageRepositoryImpl(fanDb, artiDb, appApi, cache, FirestoreService(errors))

    private lateinit var vm: ArtiSettingsViewModel
    private lateinit var artistId: String

    @Before
    fun signInAsArtist() {
        runBlocking {
            AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
                preferences, tokenStorage, cache, fanDb).run {
                val deviceId = UUID.randomUUID().toString()
                signUp("settings-artist@example.com", "secret-1", deviceId, "fan", true, "", 2000)
                artistId = server.makeArtist("settings-artist@example.com")
                signIn("settings-artist@example.com", "secret-1", deviceId, false)
            }
        }
        vm = ArtiSettingsViewModel(ChatRoomUseCase(rooms), UpdateChatRoomDetailUseCase(rooms), RestoreEntireMessagesUseCase(messages, rooms), rooms)
    }

    @After
    fun stop() {
        server.stop()
        cache.chatRooms = null
        cache.userLevel = null
    }

    /** Runs the main looper (where the view model's coroutines resume) until [done] holds, for at most 10 s. */
    private fun await(done: (ArtiSettingsState) -> Boolean): ArtiSettingsState {
        val end = System.currentTimeMillis() + 10_000
        while (!done(vm.uiState.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.uiState.value
    }

    @Test
    fun restoringEveryMessageStoresTheRoomsMessagesAndMarksThemAllSaved() {
        val host = "host-$artistId"
        val at = System.currentTimeMillis() - 120_000
        server.postChatMessage(host, "m-1", artistId, "first", at)
        server.postChatMessage(host, "m-2", artistId, "second", at + 1_000)

        vm.handleIntent(LoadChatRoomDetail("room-$artistId", host))
        val loaded = await { it.chatRoomDetail.id.isNotEmpty() }
        assertEquals(host, loaded.chatRoomDetail.hostChatRoomId)
        assertEquals(false, loaded.isAllMessagesSaved)

        vm.handleIntent(RestoreMessages.instance)

        val restored = await { it.isAllMessagesSaved && !it.isEntireMessageLoading }
        assertEquals(true, restored.isAllMessagesSaved)
        // The room's messages are on the device now, and the room remembers it.
        assertEquals(setOf("m-1", "m-2"), runBlocking { messages.getMessagesByLimit(host, false, 10) }.map { it.messageId }.toSet())
        assertEquals(true, runBlocking { rooms.getIsAllMessagesSaved(host) })
    }
}
