/*
 * Checks that ChatMqttServiceImpl, built over a PahoMqttTransport, delivers broker messages on a
 * subscribed topic as values on its payload flow. Each payload collector is started before the
 * message that should reach it is published. A well-formed payload is checked field by field, and
 * a non-JSON one must arrive as an empty JSONObject. The test ends by disconnecting, with the
 * success and failure callbacks bridged to a CompletableDeferred.
 */
package com.mimeza.fromm.data.datasource.mqtt

import testsupport.Mosquitto
import org.junit.Rule
import android.app.Application
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttServiceImpl
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chat MQTT service against a local mosquitto broker (started here on a free port). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMqttServiceTest {
    /**
     * As a JUnit rule the broker wraps each test method, so every test gets its own broker
     * lifetime.
     */
    @get:Rule
    val broker = Mosquitto()

    @Test
    fun messageOnSubscribedTopicArrivesAsJsonAndBadPayloadAsEmptyObject() = runBlocking {
        val service = ChatMqttServiceImpl(PahoMqttTransport(RuntimeEnvironment.getApplication(), "ssl://broker.invalid:8883"))
        // UNDISPATCHED runs the async body up to its first suspension at once, so collection of
        // payload has begun before connect and publish run.
        val received = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { service.payload.first() }
        }
        service.connect("fan-1", "token", isCleanSession = true, isAutomaticReconnect = false)
        service.subscribe(listOf("chat/room-1"))
        broker.publish("chat/room-1", """{"type":"message","text":"hello"}""")
        assertEquals("hello", (received.await() as JSONObject).getString("text"))

        // A new collector is needed because first() ended the previous collection after one item.
        val broken = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { service.payload.first() }
        }
        broker.publish("chat/room-1", "not json")
        // A length of 0 means the unparseable text came through as an empty JSONObject rather than
        // as an error on the flow.
        assertEquals(0, (broken.await() as JSONObject).length())

        val disconnected = CompletableDeferred<Unit>()
        // The callbacks complete a deferred so the test can wait for the disconnect to finish; a
        // failure is rethrown from await().
        service.disconnect(onSuccess = { disconnected.complete(Unit) }, onFailure = { disconnected.completeExceptionally(it) })
        withTimeout(5_000) { disconnected.await() }
    }
}
