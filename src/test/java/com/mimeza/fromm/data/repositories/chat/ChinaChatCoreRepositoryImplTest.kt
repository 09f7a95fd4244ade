/*
 * Drives the China chat core repository end to end. It signs a fan in through the shared backend
 * test base and builds the repository over an MQTT service on Paho. Then it checks that messages
 * published on the local broker surface on observeChatStream. Each expected emission is awaited by
 * a collector started before the publish that triggers it. An add arrives as a full message
 * payload, while a delete carries only ids and is resolved against a row saved to the fan database
 * beforehand.
 */
package com.mimeza.fromm.data.repositories.chat

import testsupport.BackendTest
import testsupport.Mosquitto
import org.junit.Rule
import android.app.Application
import app.chat.message.ChatMessage
import app.chat.model.ChatMessageArtiSnapshot
import app.chat.model.ChatUser
import app.chat.model.Text
import app.sync.model.ErrorReporter
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttServiceImpl
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import com.mimeza.fromm.data.datasource.network.diagnostics.DiagnosticsLogServiceImpl
import converter.toMessageEntity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** The chat core repository's stream over a local mosquitto broker, with its chat token from the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChinaChatCoreRepositoryImplTest : BackendTest("chat_core_test") {
    @get:Rule
    val broker = Mosquitto()

    @Test
    fun anArtistMessageAndADeletionOnTheBrokerReachTheChatStream() = runBlocking {
        signUpAndIn("core@example.com")
        val repository = ChinaChatCoreRepositoryImpl(
            appApi, fanDb, cache, preferences,
            ChatMqttServiceImpl(PahoMqttTransport(context, "ssl://broker.invalid:8883")),
            ErrorReporter(DiagnosticsLogServiceImpl(cache, appApi)),
        )

        // UNDISPATCHED runs the block at once up to its first suspension, so the stream is already
        // being collected when connect and publish run; a collector started later could miss the
        // single emission and time out after 10 seconds.
        val added = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { repository.observeChatStream().first() }
        }
        repository.connect(false, 0, ChatUser("fan-1", "db-1", ChatUserLevel.FAN), arrayListOf("host-star-1"))
        broker.publish("chat/host-star-1", """{"syncType":"AddArtiChat","hostChatRoomId":"host-star-1","messageId":"m-1",
            |"userId":"star-1","userType":"star","content":"hello","createdAt":"2026-12-16T10:00:00.000Z"}""".trimMargin())

        // single() requires exactly one added message for the room, and the cast fails if that
        // message is not a Text.
        val message = added.await().added.getValue("host-star-1").single() as Text
        assertEquals("m-1", message.messageId)
        assertEquals("hello", message.content)
        assertEquals(Text.UserType.STAR, message.userType)
        // The payload's ISO-8601 createdAt must parse to exactly these epoch milliseconds.
        assertEquals(Date(1_797_415_200_000L), message.createdAt)

        // A deletion names only the message; the repository rebuilds it from the stored row.
        fanDb.saveMessages(listOf(ChatMessage("m-2", "host-star-1", Date(1_000), null, "star", "star-1", "bye", null,
            null, null, Date(2_000), null, false, null, null, null, null, null, null, null, null, null, null, null).toMessageEntity()))
        val deleted = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { repository.observeChatStream().first() }
        }
        broker.publish("chat/host-star-1", """{"syncType":"DeleteArtiChat","hostChatRoomId":"host-star-1","messageId":"m-2"}""")
        // The snapshot's Date(1_000) and trailing 2_000 come from the saved row (its createdAt and
        // its Date(2_000) as millis), not from the delete payload, which carries neither.
        assertEquals(
            listOf(ChatMessageArtiSnapshot("m-2", "host-star-1", Date(1_000), null, 2_000)),
            deleted.await().deleted.getValue("host-star-1"),
        )
        repository.disconnect()
    }
}
