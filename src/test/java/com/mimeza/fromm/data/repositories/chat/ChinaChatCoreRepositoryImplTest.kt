package com.mimeza.fromm.data.repositories.chat

import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import app.chat.message.ChatMessage
import app.chat.model.ChatMessageArtiSnapshot
import app.chat.model.ChatUser
import app.chat.model.Text
import app.sync.model.ErrorReporter
import backend.BackendServer
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttServiceImpl
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.diagnostics.DiagnosticsLogServiceImpl
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.ServerSocket
import java.net.Socket
import java.util.Date
import java.util.UUID

/** The chat core repository's stream over a local mosquitto broker, with its chat token from the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChinaChatCoreRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("chat_core_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val fanDb = DatabaseModule.provideAppDatabase(context).let {
        fanDbDataSource(it)
    }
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
    }

    private fun publish(topic: String, payload: String) =
        MqttClient("tcp://127.0.0.1:$port", "publisher", MemoryPersistence()).run {
            connect()
            publish(topic, payload.toByteArray(), 1, false)
            disconnect()
            close()
        }

    @Test
    fun anArtistMessageAndADeletionOnTheBrokerReachTheChatStream() = runBlocking {
        val deviceId = UUID.randomUUID().toString()
        val auth = AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
            preferences, tokenStorage, cache, fanDb)
        auth.signUp("core@example.com", "secret-1", deviceId, "fan", true, "", 2000)
        auth.signIn("core@example.com", "secret-1", deviceId, false)
        val repository = ChinaChatCoreRepositoryImpl(
            appApi, fanDb, cache, preferences,
            ChatMqttServiceImpl(PahoMqttTransport(context, "ssl://broker.invalid:8883")),
            ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi)),
        )

        val added = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { repository.observeChatStream().first() }
        }
        repository.connect(false, 0, ChatUser("fan-1", "db-1", ChatUserLevel.FAN), arrayListOf("host-star-1"))
        publish("chat/host-star-1", """{"syncType":"AddArtiChat","hostChatRoomId":"host-star-1","messageId":"m-1",
            |"userId":"star-1","userType":"star","content":"hello","createdAt":"2026-12-16T10:00:00.000Z"}""".trimMargin())

        val message = added.await().added.getValue("host-star-1").single() as Text
        assertEquals("m-1", message.messageId)
        assertEquals("hello", message.content)
        assertEquals(Text.UserType.STAR, message.userType)
        assertEquals(Date(1_797_415_200_000L), message.createdAt)

        // A deletion names only the message; the repository rebuilds it from the stored row.
        fanDb.saveMessages(listOf(ChatMessage("m-2", "host-star-1", Date(1_000), null, "star", "star-1", "bye", null,
            null, null, Date(2_000), null, false, null, null, null, null, null, null, null, null, null, null, null).toMessageEntity()))
        val deleted = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { repository.observeChatStream().first() }
        }
        publish("chat/host-star-1", """{"syncType":"DeleteArtiChat","hostChatRoomId":"host-star-1","messageId":"m-2"}""")
        assertEquals(
            listOf(ChatMessageArtiSnapshot("m-2", "host-star-1", Date(1_000), null, 2_000)),
            deleted.await().deleted.getValue("host-star-1"),
        )
        repository.disconnect()
    }
}
