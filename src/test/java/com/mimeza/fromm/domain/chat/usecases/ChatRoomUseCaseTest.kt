package com.mimeza.fromm.domain.chat.usecases

import testsupport.artiDbDataSource
import android.app.Application
import android.content.Context
import backend.BackendServer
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
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.fanDbDataSource
import java.util.UUID

/** The chat room a screen opens, found by its own id or through its host room, over the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRoomUseCaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("chat_room_use_case_test_encrypted", Context.MODE_PRIVATE),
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
            context.getSharedPreferences("chat_room_use_case_test_arti_encrypted", Context.MODE_PRIVATE),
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

    @Test
    fun aRoomIsFoundThroughItsHostRoomAndAnUnknownHostRoomIsNotFound() = runBlocking {
        AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
            preferences, tokenStorage, cache, fanDb).run {
            val deviceId = UUID.randomUUID().toString()
            signUp("rooms@example.com", "secret-1", deviceId, "fan", true, "", 2000)
            signIn("rooms@example.com", "secret-1", deviceId, false)
        }
        server.befriend("rooms@example.com", BackendServer.Friendship("star-1", "Aria", best = false, since = 0, nick = "moon", roomName = "Aria and me"))
        val useCase = ChatRoomUseCase(rooms)

        // The screen knows only the host room: the room's id comes from the fan's rooms.
        val byHost = useCase(ChatRoomParam(chatRoomId = null, hostChatRoomId = "host-star-1")).chatRoomDetail
        assertEquals("room-star-1", byHost.id)
        assertEquals("Aria and me", byHost.chatRoomSettings.chatRoomName)
        assertEquals("moon", byHost.chatRoomSettings.nick)

        // A known room id is used as it is.
        assertEquals("host-star-1", useCase(ChatRoomParam("room-star-1", "host-star-1")).chatRoomDetail.hostChatRoomId)

        val missing = runCatching { useCase(ChatRoomParam(null, "host-star-2")) }.exceptionOrNull()
        assertSame(ChatException.ChatRoomNotFound, missing)
    }
}
