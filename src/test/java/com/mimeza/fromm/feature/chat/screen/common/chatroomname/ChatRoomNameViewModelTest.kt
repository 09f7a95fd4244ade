package com.mimeza.fromm.feature.chat.screen.common.chatroomname

import testsupport.artiDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.ReaderApiCallManager
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.chat.ChatRoomRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.domain.chat.usecases.ChatRoomParam
import com.mimeza.fromm.domain.chat.usecases.ChatRoomUseCase
import com.mimeza.fromm.domain.chat.usecases.UpdateChatRoomDetailUseCase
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
import testsupport.fanDbDataSource
import java.util.UUID

/** Renaming a fan's chat room through the view model the component builds, over the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRoomNameViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("room_name_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val fanDb = fanDbDataSource(DatabaseModule.provideAppDatabase(context))
    private val artiDb = DatabaseModule.provideArtiAppDatabase(context).let {
        artiDbDataSource(it)
    }
    private val rooms = ChatRoomRepositoryImpl(
        cache, appApi, fanDb, artiDb, ReaderApiCallManager(), preferences,
        ArtiDataStoreModule.providePreferencesDataSource(
            ArtiDataStoreModule.providePreferences(context),
            context.getSharedPreferences("room_name_test_arti_encrypted", Context.MODE_PRIVATE),
            ArtiDataStoreModule.providePreferencesDataStore(context),
        ),
    )

    @After
    fun stop() {
        server.stop()
        cache.clearFriends()
        cache.chatRooms = null
        cache.userLevel = null
        cache.fanProfileDataModel = null
    }

    /** Runs the main looper (where the view model's coroutines resume) until [done] holds, for at most 10 s. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aNameWithAForbiddenWordIsRefusedWithTheWordAndAnAllowedNameIsSaved() {
        runBlocking {
            AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
                preferences, tokenStorage, cache, fanDb).run {
                val deviceId = UUID.randomUUID().toString()
                signUp("name@example.com", "secret-1", deviceId, "fan", true, "", 2000)
                signIn("name@example.com", "secret-1", deviceId, false)
            }
        }
        server.befriend("name@example.com", BackendServer.Friendship("star-1", "Aria", best = false, since = 0, nick = null, roomName = "Aria and me"))
        server.forbiddenWords += "darn"
        // As the view model component builds it (ScreenFactory id 13).
        val viewModel = ChatRoomNameViewModel(ChatRoomUseCase(rooms), UpdateChatRoomDetailUseCase(rooms))
        val effects = mutableListOf<MviEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
        fun state() = viewModel.state.value as ChatRoomNameState

        viewModel.action(ChatRoomNameOnCreateAction("room-star-1", "Aria and me"))
        await { state().chatRoomId.isNotEmpty() }
        assertEquals(Triple("Aria and me", 11, 11), state().inputTextAndCursor)

        viewModel.action(InputChatRoomName(Triple("darn room", 9, 9)))
        await { state().inputTextAndCursor.first == "darn room" }
        runBlocking { viewModel.updateName(state().chatRoomId, state().inputTextAndCursor.first) }
        // The server names the forbidden word; the name stays unsaved.
        assertEquals("darn", state().forbiddenWord)
        assertEquals(emptyList<MviEffect>(), effects)

        runBlocking { viewModel.updateName("room-star-1", "Our room") }
        assertEquals(listOf<MviEffect>(ChatRoomNameUpdated), effects)
        val saved = runBlocking { ChatRoomUseCase(rooms)(ChatRoomParam("room-star-1", "host-star-1")).chatRoomDetail }
        assertEquals("Our room", saved.chatRoomSettings.chatRoomName)
    }
}
