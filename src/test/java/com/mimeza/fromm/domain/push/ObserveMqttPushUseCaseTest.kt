/*
 * Checks the MQTT push path from stored session to parsed message. A session data source is filled
 * with the device id, push token and topic, and MqttPushRepositoryImpl is built over the Paho
 * transport and that session. ObserveMqttPushUseCase then exposes a flow of raw messages. Before
 * each publish to the broker rule, the test starts a collector on that flow. It then maps the
 * received message with toPushMessage and checks the fields of a chat and a best-friend expiry.
 */
package com.mimeza.fromm.domain.push

import testsupport.Mosquitto
import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.mqtt.service.PushMqttServiceImpl
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.repositories.subscription.MqttPushRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.mqttpush.ObserveMqttPushUseCase
import com.mimeza.fromm.fan.push.BffExpire
import com.mimeza.fromm.fan.push.Chat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** MQTT push against a local mosquitto broker (started here on a free port): a payload on the device's topic becomes a push message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObserveMqttPushUseCaseTest {
    /**
     * TemporaryFolder gives each test a fresh directory for the DataStore file and removes it
     * afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Runs the session DataStore; a failed child does not cancel its siblings, and stopBroker
     * cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @get:Rule
    val broker = Mosquitto()

    @After
    fun stopBroker() {
        // Cancelling stops the DataStore's coroutines so they do not outlive the test.
        scope.cancel()
    }

    @Test
    fun payloadOnTheStoredTopicBecomesAPushMessage() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // newFile reserves a unique path in the temporary folder, and deleting the empty file
        // leaves DataStore to create it, so the session starts with nothing stored.
        val session = FanSessionPreferenceDataSource(
            context.getSharedPreferences("mqtt_push_test", Context.MODE_PRIVATE),
            context.getSharedPreferences("mqtt_push_test_encrypted", Context.MODE_PRIVATE),
            PreferenceDataStoreFactory.create(scope = scope) { folder.newFile("session.preferences_pb").apply { delete() } },
        )
        // What saveConnectionInfo stores after login.
        session.setDeviceUuid("device-1")
        session.setPushMqttToken("push-token")
        // The broker publishes below on this same topic; with any other topic the flow would never
        // emit and both awaits would time out.
        session.setPushMqttTopic("push/device-1")
        val repository = MqttPushRepositoryImpl(
            PushMqttServiceImpl(PahoMqttTransport(context, "ssl://broker.invalid:8883")),
            RetrofitFactory.buildApiService<AppApiService>("http://127.0.0.1:9/", emptyList()),
            session,
        )

        // Each first() call collects the flow anew and stops after one element, which is why the
        // second message needs a second collector below.
        val messages = ObserveMqttPushUseCase(repository).execute().messages
        // UNDISPATCHED runs the collector at once up to its first suspension, so it is subscribed
        // before the publish. With the default start under runBlocking, it would begin only after
        // the main coroutine suspends, which is after the publish, and could miss the message.
        // withTimeout fails the test after ten seconds without one.
        val chat = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { messages.first() } }
        broker.publish(
            "push/device-1",
            """{"action":"chat","hostChatRoomId":"room-1","starNick":"Star","content":"hello","messageAt":"2024-05-01T12:30:00.000Z","hasNick":"true"}"""
        )
        val message = chat.await().toPushMessage() as Chat
        assertEquals("room-1", message.hostChatRoomId)
        assertEquals("hello", message.content)
        // sentTime is the UTC messageAt converted to epoch milliseconds.
        assertEquals(1714566600000L, message.sentTime)

        // The flat payload's own title and body stand in when a best-friend expiry has no text.
        val expiry = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { messages.first() } }
        broker.publish("push/device-1", """{"action":"bff_expire","starId":"star-1","title":"Goodbye","body":"Your best friend ticket ended"}""")
        val bff = expiry.await().toPushMessage() as BffExpire
        assertEquals("star-1", bff.starId)
        assertEquals("Goodbye", bff.defaultTitle)
        assertEquals("Your best friend ticket ended", bff.defaultMessage)

        // Closes the MQTT client so its connection does not outlive the test.
        repository.mqttService.disconnect()
    }
}
