package com.mimeza.fromm.domain.chat.usecases

import testsupport.fanDbDataSource
import testsupport.artiDbDataSource
import android.app.Application
import android.content.Context
import app.chat.message.ChatMessage
import app.chat.model.ChatUser
import app.sync.model.ErrorReporter
import backend.BackendServer
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.di.ArtiDataStoreModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttServiceImpl
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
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
import com.mimeza.fromm.data.repositories.chat.ChinaChatCoreRepositoryImpl
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import converter.toMessageEntity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import push.FlarelaneService
import region.RegionConfigProvider
import java.net.ServerSocket
import java.net.Socket
import java.util.Date
import java.util.UUID

/** The home's sync over the real room, message and chat core repositories, the backend replacement, the fan store and mosquitto. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncFriendsAndChatRoomsUseCaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("sync_test_encrypted", Context.MODE_PRIVATE),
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
            context.getSharedPreferences("sync_test_arti_encrypted", Context.MODE_PRIVATE),
            ArtiDataStoreModule.providePreferencesDataStore(context),
        ),
    )
    private val errors = ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi))
    private var port = 0
    private lateinit var broker: Process

    @Before
    fun startBroker() {
        port = ServerSocket(0).use { it.localPort }
        broker = ProcessBuilder("mosquitto", "-p", "$port").redirectErrorStream(true).start()
        for (i in 0 until 50) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) break
            Thread.sleep(100)
        }
        System.setProperty("mqtt.broker", "tcp://127.0.0.1:$port")
    }

    @After
    fun stop() {
        System.clearProperty("mqtt.broker")
        broker.destroy()
        server.stop()
        cache.clearFriends()
        cache.chatRooms = null
        cache.userLevel = null
        cache.fanProfileDataModel = null
    }

    private fun message(id: String, at: Long, userType: String, userId: String) = ChatMessage(id, "host-star-1", Date(at), null,
        userType, userId, "text $id", null, null, null, null, null, false, if (userType == "fan") "sc-1" else null, null, null,
        null, null, null, null, null, null, null, null).toMessageEntity()!!

    @Test
    fun roomsGetTheirLatestMessageAndUnreadArtistMessagesAndANewFriendOnTheStreamIsEmitted() = runBlocking {
        val deviceId = UUID.randomUUID().toString()
        AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
            preferences, tokenStorage, cache, fanDb).run {
            signUp("sync@example.com", "secret-1", deviceId, "fan", true, "", 2000)
            signIn("sync@example.com", "secret-1", deviceId, false)
        }
        server.befriend("sync@example.com", BackendServer.Friendship("star-1", "Aria", best = false, since = 0, nick = null))
        fanDb.saveMessages(listOf(message("m-1", 1_000, "star", "star-1"), message("m-2", 3_000, "star", "star-1"),
            message("m-3", 4_000, "fan", "fan-1")))
        fanDb.updateLastJoinedAt("host-star-1", 2_000)
        val core = ChinaChatCoreRepositoryImpl(appApi, fanDb, cache, preferences,
            ChatMqttServiceImpl(PahoMqttTransport(context, "ssl://broker.invalid:8883")), errors)
        val push = FlarelaneService(context)
        val sync = SyncFriendsAndChatRoomsUseCase(rooms, ChatMessageRepositoryImpl(fanDb, artiDb, appApi, cache, FirestoreService(errors)),
            core, push, RegionConfigProvider("global"))

        val result = sync(InitialSyncParam(true))

        val room = result.friendsAndChatRooms.chatRooms.single()
        assertEquals("m-3", room.latestMessage?.messageId)
        // Only the artist's message after the last join is unread; the fan's own is not counted.
        assertEquals(1, room.unReadMessageCount)
        assertEquals(emptyList<String>(), push.userProperties["favorite_artist_list"])
        assertNull(sync(InitialSyncParam(false)).normalFriendAddedFlow)

        // A friend added on the server shows first as a message in a room the sync did not know.
        server.befriend("sync@example.com", BackendServer.Friendship("star-2", "Bo", best = false, since = 0, nick = null))
        val added = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { result.normalFriendAddedFlow!!.first() }
        }
        core.connect(false, 0, ChatUser("fan-1", "db-1", ChatUserLevel.FAN), arrayListOf("host-star-1", "host-star-2"))
        MqttClient("tcp://127.0.0.1:$port", "publisher", MemoryPersistence()).run {
            connect()
            publish("chat/host-star-2", """{"syncType":"AddArtiChat","hostChatRoomId":"host-star-2","messageId":"m-9",
                |"userId":"star-2","userType":"star","content":"welcome","createdAt":"2026-12-16T10:00:00.000Z"}""".trimMargin()
                .toByteArray(), 1, false)
            disconnect()
            close()
        }
        assertEquals("star-2", added.await())
        core.disconnect()
    }
}
