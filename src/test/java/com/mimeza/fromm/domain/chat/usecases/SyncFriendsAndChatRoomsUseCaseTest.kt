/*
 * Runs SyncFriendsAndChatRoomsUseCase on the real room, message and chat core repositories, a
 * Mosquitto broker rule and a Paho transport. The test seeds the fan store with three messages and
 * a last-join time, syncs, and checks the room's latest message, its unread count and a push user
 * property. It then adds a friend on the server, connects the core and publishes an AddArtiChat
 * message, expecting the sync's normalFriendAddedFlow to emit the new artist's id. The flow must
 * be collected before the publish, or the emission is missed.
 */
package com.mimeza.fromm.domain.chat.usecases

import testsupport.BackendTest
import testsupport.Mosquitto
import org.junit.Rule
import android.app.Application
import app.chat.message.ChatMessage
import app.chat.model.ChatUser
import backend.BackendServer
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttServiceImpl
import com.mimeza.fromm.data.datasource.mqtt.transport.PahoMqttTransport
import com.mimeza.fromm.data.repositories.chat.ChatMessageRepositoryImpl
import com.mimeza.fromm.data.repositories.chat.ChinaChatCoreRepositoryImpl
import converter.toMessageEntity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import push.FlarelaneService
import region.RegionConfigProvider
import java.util.Date

/** The home's sync over the real room, message and chat core repositories, the backend replacement, the fan store and mosquitto. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncFriendsAndChatRoomsUseCaseTest : BackendTest("sync_test") {
    /**
     * The broker that the published chat message goes through, run as a JUnit rule around each
     * test.
     */
    @get:Rule
    val broker = Mosquitto()

    /**
     * A text message in host-star-1. Only fan messages get "sc-1" in their field; other senders
     * get null there.
     */
    private fun message(id: String, at: Long, userType: String, userId: String) = ChatMessage(id, "host-star-1", Date(at), null,
        userType, userId, "text $id", null, null, null, null, null, false, if (userType == "fan") "sc-1" else null, null, null,
        null, null, null, null, null, null, null, null).toMessageEntity()!!

    @Test
    fun roomsGetTheirLatestMessageAndUnreadArtistMessagesAndANewFriendOnTheStreamIsEmitted() = runBlocking {
        signUpAndIn("sync@example.com")
        server.befriend("sync@example.com", BackendServer.Friendship("star-1", "Aria", best = false, since = 0, nick = null))
        // m-1 at 1000 and m-2 at 3000 are the star's, and m-3 at 4000 is the fan's. With the last
        // join at 2000, m-3 is the latest and only m-2 counts as unread.
        fanDb.saveMessages(listOf(message("m-1", 1_000, "star", "star-1"), message("m-2", 3_000, "star", "star-1"),
            message("m-3", 4_000, "fan", "fan-1")))
        fanDb.updateLastJoinedAt("host-star-1", 2_000)
        // The same core instance is handed to the sync and later connected, so messages it
        // receives reach the sync's flow.
        val core = ChinaChatCoreRepositoryImpl(appApi, fanDb, cache, preferences,
            ChatMqttServiceImpl(PahoMqttTransport(context, "ssl://broker.invalid:8883")), errors)
        val push = FlarelaneService(context)
        val sync = SyncFriendsAndChatRoomsUseCase(rooms, ChatMessageRepositoryImpl(fanDb, artiDb, appApi, cache, FirestoreService(errors)),
            core, push, RegionConfigProvider("global"))

        // Passing true gives a flow of added friends; the false call below gives none.
        val result = sync(InitialSyncParam(true))

        val room = result.friendsAndChatRooms.chatRooms.single()
        assertEquals("m-3", room.latestMessage?.messageId)
        // Only the artist's message after the last join is unread; the fan's own is not counted.
        assertEquals(1, room.unReadMessageCount)
        // The only friend is not a best friend, and the property set on push is an empty list.
        assertEquals(emptyList<String>(), push.userProperties["favorite_artist_list"])
        assertNull(sync(InitialSyncParam(false)).normalFriendAddedFlow)

        // A friend added on the server shows first as a message in a room the sync did not know.
        server.befriend("sync@example.com", BackendServer.Friendship("star-2", "Bo", best = false, since = 0, nick = null))
        // UNDISPATCHED runs the collector at once, up to its first suspension, so it is listening
        // before connect and publish. The timeout fails the test instead of hanging it.
        val added = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { result.normalFriendAddedFlow!!.first() }
        }
        // Subscribes to host-star-2 as well, the room the sync did not know.
        core.connect(false, 0, ChatUser("fan-1", "db-1", ChatUserLevel.FAN), arrayListOf("host-star-1", "host-star-2"))
        // trimMargin strips the "|" from the second line. The newline left between fields is plain
        // JSON whitespace.
        broker.publish("chat/host-star-2", """{"syncType":"AddArtiChat","hostChatRoomId":"host-star-2","messageId":"m-9",
            |"userId":"star-2","userType":"star","content":"welcome","createdAt":"2026-12-16T10:00:00.000Z"}""".trimMargin())
        assertEquals("star-2", added.await())
        // Disconnects the core; the broker itself is the rule's to manage.
        core.disconnect()
    }
}
