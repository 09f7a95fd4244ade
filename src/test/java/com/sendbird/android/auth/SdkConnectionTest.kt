/*
 * Runs real SDK instances against a ChatServer started on localhost, with the SdkPointedAt rule
 * built from that server. Each test builds a fresh instance, connects it by submitting a
 * ConnectTask to the request queue's connect executor and blocks on the callback, then checks
 * connection state, the session and pushed commands. The tests cover login with a token and its
 * refusal, a message relayed from one connection to another, a new session key fetched after the
 * server expires the old one, and a connection still open past the pong timeout.
 */
package com.sendbird.android.auth

import testsupport.SdkPointedAt
import org.junit.Rule
import android.app.Application
import chat.ChatServer
import com.google.gson.JsonObject
import com.sendbird.android.auth.eventdispatcher.EventHandler2
import com.sendbird.android.auth.internal.utils.ApiSuccess
import com.sendbird.android.auth.internal.utils.ResultBase
import com.sendbird.android.auth.network.ConnectTask
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.auth.user.User
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.AuthConnectionHandler
import com.sendbird.android.internal.network.commands.ws.MessageCommand
import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import network.SocketCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sdk.SdkInfo

/**
 * The SDK's own connection (SendbirdAuthMain, its request queue, connect task, connection states,
 * web socket client and command router) against the chat server replacement on localhost.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkConnectionTest {
    /**
     * One server per test instance, started at construction, before the rule runs.
     */
    private val server = ChatServer().start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A MESG command whose body carries only channel_url and message; the server relays it to the
     * channel's other members.
     */
    private class SendMessage(private val channelUrl: String, private val text: String) : SendSBCommand(CommandType.MESG, null) {
        override fun getBody() = JsonObject().apply { addProperty("channel_url", channelUrl); addProperty("message", text) }
    }

    @get:Rule
    val sdkHost = SdkPointedAt(server)

    /**
     * Same construction as connectedSdk but without connecting, so each test chooses the token.
     */
    private fun newSdk(): SendbirdAuthMain {
        val factory = SendbirdAuthFactory(object : AuthStateListener {}, object : AuthTokenProvider {}, object : AuthObserver {})
        val params = SendbirdAuthInitParams(app, "test-app", SdkInfo(SendbirdProduct.CHAT, SendbirdPlatform.ANDROID, "4.0.0"), factory)
        return factory.create(params, ApplicationStateHandler())
    }

    private fun connect(sdk: SendbirdAuthMain, userId: String, token: String?): Pair<User?, SendbirdException?> {
        val result = CompletableFuture<Pair<User?, SendbirdException?>>()
        // The callback gets the user or an exception; both go back as a pair so tests can assert
        // on either.
        sdk.requestQueue.connectExecutor.submit(ConnectTask(sdk.requestQueue, "c-$userId", userId, server.wsUrl(), {}, token) { user, e -> result.complete(user to e) })
        // Throws a TimeoutException if the callback hasn't run within 20 seconds.
        return result.get(20, TimeUnit.SECONDS)
    }

    @Test
    fun connectsAndAuthenticatesWithTheUsersToken() {
        server.addUser("ann", "Ann", accessToken = "token-a")
        val sdk = newSdk()

        val (user, e) = connect(sdk, "ann", "token-a")

        assertNull(e)
        assertEquals("ann", user?.userId)
        assertEquals("Ann", user?.nickname)
        assertEquals(AuthConnectionState.OPEN, sdk.getConnectionState())
        // An OPEN state alone isn't enough; the session manager must also hold a session from the
        // login.
        assertTrue(sdk.requestQueue.sessionManager.hasSession())
    }

    @Test
    fun aWrongTokenIsRefusedAndTheConnectionStaysClosed() {
        server.addUser("ann", accessToken = "token-a")
        val sdk = newSdk()

        val (user, e) = connect(sdk, "ann", "wrong")

        assertNull(user)
        assertEquals(400302, e?.code)
        assertEquals(AuthConnectionState.CLOSED, sdk.getConnectionState())
    }

    @Test
    fun aMessageSentOnOneConnectionArrivesOnTheOther() {
        val channel = server.createChannel("room", listOf("ann", "bob"))
        // These connects pass a null token and ignore the result.
        val ann = newSdk().also { connect(it, "ann", null) }
        val bob = newSdk().also { connect(it, "bob", null) }
        val pushed = LinkedBlockingQueue<ReceiveSBCommand>()
        bob.eventDispatcher.addListener(object : EventHandler2 {
            override fun dispatch(command: SocketCommand, done: () -> Unit) {
                if (command is MessageCommand) pushed.add(command)
                // done() is called for every command, matched or not.
                done()
            }
        })

        val ack = CompletableFuture<ResultBase<ReceiveSBCommand>>()
        val message = SendMessage(channel.url, "hello bob")
        ann.requestQueue.sendCommand(false, message) { ack.complete(it) }

        val answer = ack.get(10, TimeUnit.SECONDS)
        assertTrue("ack: $answer", answer is ApiSuccess<*>)
        // The ack is matched to the request by requestId, so the server's reply must echo it.
        assertEquals(message.requestId, (answer as ApiSuccess<ReceiveSBCommand>).body.requestId)
        // Apart from ann's ack, bob's socket must get a pushed MessageCommand with the text and
        // ann as sender.
        val received = pushed.poll(10, TimeUnit.SECONDS)!!
        assertEquals("hello bob", received.payloadJson.get("message").asString)
        assertEquals("ann", received.payloadJson.getAsJsonObject("user").get("user_id").asString)
    }

    @Test
    fun aRefusedSessionKeyMakesTheRefresherFetchANewOneAndReconnect() {
        server.addUser("ann", accessToken = "token-a")
        val sdk = newSdk()
        connect(sdk, "ann", "token-a")
        val sessionManager = sdk.requestQueue.sessionManager
        // Read before the expiry so the test can check the refreshed key differs.
        val oldKey = sessionManager.session?.sessionKeyInfo?.sessionKey
        val reconnected = CountDownLatch(1)
        // Reconnect success is reported through the auth context's handler storage; only that
        // callback counts down.
        sdk.authContext.storage.handlers.subscribe("test", object : AuthConnectionHandler {
            override fun onConnected(userId: String) = Unit
            override fun onDisconnected(userId: String) = Unit
            override fun onReconnectStarted() = Unit
            override fun onReconnectSucceeded() = reconnected.countDown()
            override fun onReconnectFailed() = Unit
        })

        // The server drops the key and tells the socket (EXPR 400309); the SDK's refresher asks
        // the API for a new key with the user's token, then the connection resumes with it.
        server.expireSession("ann")

        assertTrue("reconnected", reconnected.await(30, TimeUnit.SECONDS))
        assertEquals(AuthConnectionState.OPEN, sdk.getConnectionState())
        assertNotEquals(oldKey, sessionManager.session?.sessionKeyInfo?.sessionKey)
        // Exactly one key refresh reached the server.
        assertEquals(1L, server.refreshedKeys.get())
    }

    @Test
    fun theConnectionOutlivesThePongTimeoutAsPongsArrive() {
        server.addUser("ann", accessToken = "token-a")
        val sdk = newSdk()
        connect(sdk, "ann", "token-a")

        // The first ping goes out on connecting and starts the 5 s pong timer; the server's pong stops it.
        Thread.sleep(7_000)
        // Still OPEN after 7 s, past the 5 s pong timer.
        assertEquals(AuthConnectionState.OPEN, sdk.getConnectionState())
    }
}
