/*
 * Loads an open channel through the chat SDK's suspending await calls against a local chat server
 * replacement, then reads its metadata and raises a counter. Each result is checked twice: once as
 * returned and once in the server's stored state. The SdkPointedAt rule points the SDK at the
 * server before each test and stops it after. connect installs a channel manager built from
 * connectedSdk for "ann", and tearDown clears it, so no manager outlives a test.
 */
package com.sendbird.android.ktx.extension.channel

import testsupport.SdkPointedAt
import org.junit.Rule
import android.app.Application
import chat.ChatServer
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.connectedSdk
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.MainConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK's coroutine channel calls (the tree's result handlers, result adapter and resume lambdas)
 * against the chat server replacement's open channel API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelAwaitsTest {
    /**
     * Started when the instance is built, before the rule's before() runs, because the rule
     * receives this server.
     */
    private val server = ChatServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val sdkHost = SdkPointedAt(server)

    @Before
    fun connect() {
        // Installed before each test and set back to null in tearDown, so each test gets its own
        // manager over the same connected SDK.
        SendbirdChat.channelManager = ChannelManager(MainConfig(connectedSdk(app, server, "ann")))
    }

    @After
    fun tearDown() {
        SendbirdChat.channelManager = null
    }

    @Test
    fun anOpenChannelIsLoadedAndItsMetaDataReadAndItsCountersCountedUp() = runBlocking {
        val live = server.createOpenChannel("live").apply {
            // Seeded directly on the server side, so the values can only reach the test through
            // the SDK calls.
            metaData["title"] = "Tonight"; metaData["host"] = "ann"; metaCounters["likes"] = 3; metaCounters["views"] = 10
        }

        val channel = OpenChannel.awaitGetChannel(live.url)

        assertEquals("live", channel.name)
        assertEquals(mapOf("title" to "Tonight"), channel.awaitGetMetaData(listOf("title")))
        // The returned map holds only the key that was sent, with its new total: the seeded 3 plus
        // 2 gives 5.
        assertEquals(mapOf("likes" to 5), channel.awaitIncreaseMetaCounters(mapOf("likes" to 2)))
        // Reading both counters shows that views keeps its seeded 10 and only likes changed.
        assertEquals(mapOf("likes" to 5, "views" to 10), channel.awaitGetMetaCounters(listOf("likes", "views")))
        // The server's own object holds 5, so the increment reached the server and is not only a
        // local value.
        assertEquals(5, live.metaCounters["likes"])
    }

    @Test
    fun anUnknownChannelResumesTheCallerWithTheServersError() = runBlocking {
        try {
            // If this returns, fail throws an AssertionError, which the SendbirdException catch
            // does not swallow.
            OpenChannel.awaitGetChannel("no-such-channel")
            fail("no channel expected")
        } catch (e: SendbirdException) {
            // The server's error code reaches the caller as the exception's code.
            assertEquals(400201, e.code)
        }
    }
}
