/*
 * Starts a ChatServer for each test and talks to it over real OkHttp web sockets, with frames
 * built and parsed by the SDK's own command classes. Each socket queues its incoming text frames,
 * and a failure is queued as a FAIL frame so a waiting read does not just time out. The tests
 * cover login, acknowledgement and fan-out of a message, refusal of a wrong token, and session
 * expiry followed by resumption by key.
 */
package chat

import android.app.Application
import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.LoginCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The chat server replacement speaks the SDK's socket format: frames written by the SDK's own
 * SendSBCommand ("<type><json>\n", as the web socket client sends them) and read back by its
 * ReceiveSBCommand (type in the first four characters, req_id matching the request).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatServerWireTest {
    /**
     * Started at construction, so each test instance gets a fresh server, which tearDown stops.
     */
    private val server = ChatServer().start()
    private val client = OkHttpClient()

    private class Received(type: CommandType, payload: String) : ReceiveSBCommand(type, payload, false)

    private class SendMessage(private val channelUrl: String, private val text: String) : SendSBCommand(CommandType.MESG, null) {
        override fun getBody() = JsonObject().apply { addProperty("channel_url", channelUrl); addProperty("message", text) }
    }

    private class Socket(val ws: WebSocket, val frames: LinkedBlockingQueue<String>) {
        /**
         * Waits up to ten seconds; a timeout gives null and the !! fails the test.
         */
        fun frame(): String = frames.poll(10, TimeUnit.SECONDS)!!
        /**
         * The first four characters are the command type; the rest, trimmed of its trailing
         * newline, is the JSON payload.
         */
        fun next(): Received = frame().let { Received(CommandType.valueOf(it.take(4)), it.drop(4).trim()) }
        fun send(command: SendSBCommand) = ws.send(command.commandType.name + command.toJsonPayload() + "\n")
    }

    private fun open(query: String): Socket {
        val frames = LinkedBlockingQueue<String>()
        val ws = client.newWebSocket(Request.Builder().url(server.wsUrl() + "/?p=Android&" + query).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { frames.add(text) }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { frames.add("FAIL{}") }
        })
        return Socket(ws, frames)
    }

    @After fun tearDown() = server.stop()

    @Test
    fun aMessageIsAckedToItsSenderAndPushedToTheOtherMember() {
        server.addUser("ann", "Ann", accessToken = "token-a")
        server.addUser("bob")
        val channel = server.createChannel("room", listOf("ann", "bob"))
        val ann = open("user_id=ann&access_token=token-a")
        val bob = open("user_id=bob")
        // The server greets each login with a LOGI frame carrying the user id and a non-empty
        // session key.
        val login = ann.next()
        assertEquals(CommandType.LOGI, login.commandType)
        assertEquals("ann", login.payloadJson.get("user_id").asString)
        assertTrue(login.payloadJson.get("key").asString.isNotEmpty())
        // Bob's login frame is read first so that his next frame is the pushed message.
        bob.next()

        val command = SendMessage(channel.url, "hello")
        ann.send(command)

        val ack = ann.next()
        assertEquals(CommandType.MESG, ack.commandType)
        // The sender's acknowledgement carries the req_id of the command it answers.
        assertEquals(command.requestId, ack.requestId)
        val pushed = bob.next()
        assertTrue(pushed.isMessageType)
        assertEquals("hello", pushed.payloadJson.get("message").asString)
        assertEquals("ann", pushed.payloadJson.getAsJsonObject("user").get("user_id").asString)
        // The copy pushed to the other member has no req_id, since it answers none of bob's
        // requests.
        assertNull(pushed.requestId)
        assertEquals(1, server.channel(channel.url)!!.messages.size)
    }

    @Test
    fun aWrongTokenIsRefusedAndAnExpiredSessionAsksForARefresh() {
        server.addUser("ann", accessToken = "token-a")
        val refused = open("user_id=ann&access_token=wrong").next()
        // With a wrong access token the first frame carries error code 400302.
        assertEquals(400302, refused.payloadJson.get("code").asInt)

        val ann = open("user_id=ann&access_token=token-a")
        val key = ann.next().payloadJson.get("key").asString
        // A LOGI sent over an open socket with a wrong token is refused with the same code.
        ann.send(LoginCommand("wrong"))
        assertEquals(400302, ann.next().payloadJson.get("code").asInt)

        server.expireSession("ann")
        // Read as raw text because the EXPR frame is parsed by SessionExpiredCommand, not by
        // Received.
        val expired = ann.frame()
        assertEquals("EXPR", expired.take(4))
        assertTrue(SendbirdException("expired", SessionExpiredCommand(expired.drop(4)).reason).isSessionExpiredError)

        // After expiry, reconnecting with only the session key gets an error code that the SDK
        // also treats as session expired.
        val resumed = open("key=$key").next()
        val code = resumed.payloadJson.get("code").asInt
        assertTrue(SendbirdException("expired", code).isSessionExpiredError)
    }
}
