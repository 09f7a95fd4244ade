/*
 * Tests the SDK's handling of messages that fail offline, end to end: ann and bob connect to a
 * ChatServer on localhost, a ChannelManager over ann's SDK owns the auto-resender, and bob's event
 * dispatcher collects pushed MessageCommands. Each test takes ann offline, makes a send fail
 * through the channel's sender or by calling SendFailureCallable directly, checks the resender's
 * queue, then brings the network back and reconnects. Pass conditions are what bob receives, what
 * the server stored or took as uploads, the resender's queue draining and the cached copy's
 * sending status.
 */
package com.sendbird.android.internal.message

import testsupport.SdkPointedAt
import org.junit.Rule
import android.app.Application
import chat.ChatServer
import com.sendbird.android.auth.AuthConnectionState
import com.sendbird.android.auth.eventdispatcher.EventHandler2
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.connectedSdk
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.MainConfig
import com.sendbird.android.internal.network.commands.ws.MessageCommand
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import network.SocketCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK's own message sender and auto-resender (MessageSender, SendFailureCallable, AutoResendTask)
 * over its connection to the chat server replacement on localhost.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoResendTest {
    /**
     * Started at construction, so each test method gets its own server and channels.
     */
    private val server = ChatServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val sdkHost = SdkPointedAt(server)

    /**
     * Fails with the given label once 30 s pass without the condition holding, polling every 50
     * ms.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /** ann's channels (their message sender and auto-resender) over her connection; bob's pushed messages. */
    private inner class Clients {
        /**
         * Both users connect when Clients is built, each blocking until its connect callback runs.
         */
        val ann = connectedSdk(app, server, "ann")
        val bob = connectedSdk(app, server, "bob")
        val pushedToBob = LinkedBlockingQueue<ReceiveSBCommand>()
        /**
         * The ChannelManager is built over ann's SDK, so every channel registered through
         * channel() sends on her connection.
         */
        val channelManager = ChannelManager(MainConfig(ann))
        /**
         * The resender whose queue the tests inspect; it belongs to this channel manager.
         */
        val resender = channelManager.autoResender

        init {
            // Registered after both connects, so only commands pushed from then on are collected.
            bob.eventDispatcher.addListener(object : EventHandler2 {
                override fun dispatch(command: SocketCommand, done: () -> Unit) {
                    if (command is MessageCommand) pushedToBob.add(command)
                    done()
                }
            })
        }

        /**
         * The returned channel's sender is what send and SendFailureCallable use.
         */
        fun channel(room: ChatServer.Channel) = channelManager.register(GroupChannel(room.url, room.name, 0L))

        /** The system reports the network lost: ann's connection closes its socket and waits. */
        fun goOffline() {
            ann.onNetworkDisconnected()
            // Both must hold, the state off OPEN and the socket reference cleared, so the next
            // send finds no socket.
            waitFor("disconnected") { ann.getConnectionState() != AuthConnectionState.OPEN && ann.webSocketClient.webSocket == null }
        }

        /** The network is back and the connection reconnects. */
        fun comeBackOnline() {
            ann.onNetworkConnected()
            // The reconnect is triggered explicitly; if connectionStateManager is null, the safe
            // call skips it and nothing reconnects.
            ann.requestQueue.connectionStateManager?.reconnect()
        }

        /** Sends a text and waits for the first outcome (offline: the failed copy and its error). */
        fun send(channel: GroupChannel, text: String): Triple<UserMessage, UserMessage?, SendbirdException?> {
            val outcome = CompletableFuture<Pair<UserMessage?, SendbirdException?>>()
            // sendUserMessage returns the pending message at once; its callback later brings the
            // outcome.
            val pending = channel.sender.sendUserMessage(channel, UserMessageCreateParams(text), null) { m, e -> outcome.complete(m to e) }
            // Offline, the callback brings the failed copy and the error; get waits 10 s at most.
            val (message, e) = outcome.get(10, TimeUnit.SECONDS)
            return Triple(pending, message, e)
        }
    }

    @Test
    fun aMessageSentWhileDisconnectedStaysPendingAndIsSentAfterTheConnectionComesBack() {
        val room = server.createChannel("room", listOf("ann", "bob"))
        val clients = Clients()
        val channel = clients.channel(room)

        clients.goOffline()

        val (pending, failed, e) = clients.send(channel, "sent offline")

        assertEquals(800101, e?.code)
        assertEquals(SendingStatus.FAILED, failed?.sendingStatus)
        // The queue holds an entry with the pending message's requestId in PENDING state, while
        // the caller got a FAILED copy.
        assertEquals(listOf(pending.requestId), clients.resender.queue.map { it.requestId })
        assertEquals(SendingStatus.PENDING, clients.resender.queue.peek()?.sendingStatus)
        // Nothing reached the server while offline.
        assertTrue(room.messages.isEmpty())

        // The network is back: the reconnect tells the resender, which sends the queued message.
        clients.comeBackOnline()

        val received = clients.pushedToBob.poll(30, TimeUnit.SECONDS)
        assertEquals("sent offline", received?.payloadJson?.get("message")?.asString)
        assertEquals("ann", received?.payloadJson?.getAsJsonObject("user")?.get("user_id")?.asString)
        // Bob can see the message before the resender removes it, hence the polling wait.
        waitFor("queue emptied") { clients.resender.queue.isEmpty() }
        assertEquals(1, room.messages.size)
        // The cached message under the same requestId now has SUCCEEDED and a positive messageId
        // from the server.
        val stored = clients.channelManager.channelCacheManager.messages[room.url]?.get(pending.requestId)
        assertEquals(SendingStatus.SUCCEEDED, stored?.sendingStatus)
        assertTrue((stored?.messageId ?: 0L) > 0L)
    }

    @Test
    fun queuedMessagesOfAChannelNoLongerAvailableAreDroppedAndTheOthersSent() {
        val gone = server.createChannel("gone", listOf("ann", "bob"))
        val room = server.createChannel("room", listOf("ann", "bob"))
        val clients = Clients()
        val goneChannel = clients.channel(gone)
        val channel = clients.channel(room)
        clients.goOffline()
        clients.send(goneChannel, "first")
        clients.send(channel, "second")
        clients.send(goneChannel, "third")
        // Queue order follows send order across both channels.
        assertEquals(listOf("first", "second", "third"), clients.resender.queue.map { it.message })

        // The channel is no longer available to ann (left, deleted) before the connection is back.
        clients.channelManager.channelCacheManager.deleteChannel(gone.url, false)
        clients.comeBackOnline()

        // The first push bob gets must be "second", so "first", queued ahead of it for the deleted
        // channel, wasn't sent.
        assertEquals("second", clients.pushedToBob.poll(30, TimeUnit.SECONDS)?.payloadJson?.get("message")?.asString)
        waitFor("queue emptied") { clients.resender.queue.isEmpty() }
        assertTrue(gone.messages.isEmpty())
        assertEquals(listOf("second"), room.messages.map { it.get("message").asString })
        // A further second with nothing pushed shows "third" wasn't sent late either.
        assertEquals(null, clients.pushedToBob.poll(1, TimeUnit.SECONDS))
    }

    @Test
    fun aFileMessageThatFailedOfflineIsResentWithItsUrlAfterTheReconnect() {
        val room = server.createChannel("room", listOf("ann", "bob"))
        val clients = Clients()
        val channel = clients.channel(room)
        clients.goOffline()
        // The file is given only by url, unlike the next test's local file.
        val params = FileMessageCreateParams(fileUrl = "https://files.example/pic.png").apply { fileName = "pic.png"; mimeType = "image/png" }
        params.getOrCreateUploadableFileInfo()
        // The message is built by hand with only channel_url and channel_type in its JSON, so no
        // real send comes before the failure.
        val pending = FileMessage(clients.channelManager.mainManager, clients.channelManager, JsonObject().apply {
            addProperty("channel_url", room.url); addProperty("channel_type", "group")
        }, params)

        // The send failed for the connection: the sender's failure step keeps the message for resending.
        SendFailureCallable(pending, SendbirdConnectionRequiredException("offline"), channel.sender, channel, null).call()
        // Calling the failure step directly, with a connection error, is enough to queue the
        // message for resending.
        assertEquals(listOf(pending.requestId), clients.resender.queue.map { it.requestId })

        clients.comeBackOnline()

        val received = clients.pushedToBob.poll(30, TimeUnit.SECONDS)?.payloadJson
        // The resent command has type FILE and keeps the original url.
        assertEquals("FILE", received?.get("type")?.asString)
        assertEquals("https://files.example/pic.png", received?.getAsJsonObject("file")?.get("url")?.asString)
        waitFor("queue emptied") { clients.resender.queue.isEmpty() }
        val stored = clients.channelManager.channelCacheManager.messages[room.url]?.get(pending.requestId) as? FileMessage
        assertEquals(SendingStatus.SUCCEEDED, stored?.sendingStatus)
        // The cached copy keeps the file name set on the params.
        assertEquals("pic.png", stored?.name)
    }

    @Test
    fun aLocalFileOfAFailedFileMessageIsUploadedBeforeTheMessageIsResent() {
        val room = server.createChannel("room", listOf("ann", "bob"))
        val clients = Clients()
        val channel = clients.channel(room)
        // "hello file" is 10 bytes, the size bob later sees in the pushed file.
        val file = File.createTempFile("note", ".txt").apply { writeText("hello file"); deleteOnExit() }
        val params = FileMessageCreateParams(file = file).apply { fileName = "note.txt"; mimeType = "text/plain" }
        params.getOrCreateUploadableFileInfo()
        val pending = FileMessage(clients.channelManager.mainManager, clients.channelManager, JsonObject().apply {
            addProperty("channel_url", room.url); addProperty("channel_type", "group")
        }, params)
        // Offline is entered only after the message is built, so building it involves no network
        // state.
        clients.goOffline()
        SendFailureCallable(pending, SendbirdConnectionRequiredException("offline"), channel.sender, channel, null).call()

        clients.comeBackOnline()

        val sentFile = clients.pushedToBob.poll(30, TimeUnit.SECONDS)?.payloadJson?.getAsJsonObject("file")
        // The server's uploads map, keyed by file name, holds the uploaded content.
        assertEquals("hello file", server.uploads["note.txt"])
        // The pushed url ends with the uploaded name, so the resend used the upload's result
        // rather than the local file.
        assertTrue(sentFile?.get("url")?.asString.orEmpty().endsWith("/note.txt"))
        assertEquals(10, sentFile?.get("size")?.asInt)
        waitFor("queue emptied") { clients.resender.queue.isEmpty() }
    }

    @Test
    fun theLocalFilesOfAFailedMultipleFilesMessageAreAllUploadedBeforeTheMessageIsResent() {
        val room = server.createChannel("room", listOf("ann", "bob"))
        val clients = Clients()
        val channel = clients.channel(room)
        val infos = listOf("one", "two").map { name ->
            val file = File.createTempFile(name, ".txt").apply { writeText("file $name"); deleteOnExit() }
            // Each info wraps its local file in Either.Right with its own name and mime type.
            UploadableFileInfo(Either.Right(file), "$name.txt", "text/plain", null)
        }
        val pending = MultipleFilesMessage(clients.channelManager.mainManager, clients.channelManager, JsonObject().apply {
            addProperty("channel_url", room.url); addProperty("channel_type", "group")
        }, MultipleFilesMessageCreateParams(infos))
        clients.goOffline()
        SendFailureCallable(pending, SendbirdConnectionRequiredException("offline"), channel.sender, channel, null).call()

        clients.comeBackOnline()

        val received = clients.pushedToBob.poll(30, TimeUnit.SECONDS)?.payloadJson
        // Both files go out in a single pushed message of type FILE.
        assertEquals("FILE", received?.get("type")?.asString)
        // Each local file was uploaded under its name with its own content before bob got the
        // message.
        assertEquals("file one", server.uploads["one.txt"])
        assertEquals("file two", server.uploads["two.txt"])
        waitFor("queue emptied") { clients.resender.queue.isEmpty() }
    }
}
