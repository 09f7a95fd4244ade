package com.mimeza.fromm.data.datasource.mqtt

import android.app.Application
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttServiceImpl
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject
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

/** The chat MQTT service against a local mosquitto broker (started here on a free port). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMqttServiceTest {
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
        // The broker address setting: the MQTT client connects here instead of the given address.
        System.setProperty("mqtt.broker", "tcp://127.0.0.1:$port")
    }

    @After
    fun stopBroker() {
        System.clearProperty("mqtt.broker")
        broker.destroy()
    }

    private fun publish(topic: String, payload: String) =
        MqttClient("tcp://127.0.0.1:$port", "publisher", MemoryPersistence()).run {
            connect()
            publish(topic, payload.toByteArray(), 1, false)
            disconnect()
            close()
        }

    @Test
    fun messageOnSubscribedTopicArrivesAsJsonAndBadPayloadAsEmptyObject() = runBlocking {
        val service = ChatMqttServiceImpl(PahoMqttTransport(RuntimeEnvironment.getApplication(), "ssl://broker.invalid:8883"))
        val received = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { service.payload.first() }
        }
        service.connect("fan-1", "token", isCleanSession = true, isAutomaticReconnect = false)
        service.subscribe(listOf("chat/room-1"))
        publish("chat/room-1", """{"type":"message","text":"hello"}""")
        assertEquals("hello", (received.await() as JSONObject).getString("text"))

        val broken = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { service.payload.first() }
        }
        publish("chat/room-1", "not json")
        assertEquals(0, (broken.await() as JSONObject).length())

        val disconnected = CompletableDeferred<Unit>()
        service.disconnect(onSuccess = { disconnected.complete(Unit) }, onFailure = { disconnected.completeExceptionally(it) })
        withTimeout(5_000) { disconnected.await() }
    }
}
