/*
 * Drives the broadcast view model as a host against an in-process backend and a process-wide chat
 * server, with the chat SDK set up before each test. The full test steps the view model through
 * preview, on air and end. It checks the room the backend holds and the chat channel's
 * participants, while a second chat client acts as a viewer. A fan who is not the room's host is
 * refused with an ErrorEvent and never enters the chat. A last test calls two reducers directly
 * with no server at all.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import testsupport.initChatSdk
import testsupport.broadcastViewModel
import testsupport.liveDataSource
import testsupport.idleUntil
import android.app.Application
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.models.PublishType
import com.sendbird.android.auth.pref.SharedPrefsHolder
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.enter
import com.sendbird.android.connectedSdk
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.MainConfig
import com.sendbird.android.params.UserMessageCreateParams
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.processChatServer

/** Live broadcast: the host opens the room over the backend and chat replacements, goes on air, chats and ends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BroadcastViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val chat = processChatServer
    private val backend = BackendServer().start()
    private val tokens = TokenStorage()
    private val source = liveDataSource(backend, tokens)

    // Built as ScreenFactory builds it (view model id 10).
    private val viewModel = broadcastViewModel(source)
    private val effects = mutableListOf<MviEffect>()
    private val channel = chat.createOpenChannel("live-b")
    /**
     * Set in startChat because it needs the open channel's url and the host's user id from the
     * backend.
     */
    private lateinit var room: BackendServer.LiveRoom

    @Before
    fun startChat() {
        initChatSdk(app)
        val hostToken = backend.fanSession("star@example.com", "Aria")
        // The room's id is the chat channel's url, and its host id is the star's backend id, which
        // makes the star the user allowed to broadcast it.
        room = BackendServer.LiveRoom(channel.url, "My live", backend.userId("star@example.com"), "Aria", "", null)
        backend.openLiveRoom(room)
        tokens.setToken(hostToken, 3600, "star@example.com")
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
    }

    @After
    fun stop() {
        backend.stop()
        // Clears the chat SDK's process-wide prefs holder so state from this test's SDK setup does
        // not carry into the next test.
        SharedPrefsHolder.appLifecyclePrefs = null
    }

    private fun state() = viewModel.state.value as BroadcastState

    @Test
    fun theHostGoesOnAirChatsAndEndsTheBroadcast() {
        // Video quality is initialized before Launch. The size the backend records on publish, 720
        // by 1280, is checked below.
        viewModel.action(BroadcastEvent.InitVideoQuality)
        viewModel.action(BroadcastEvent.Launch("channel-1" to channel.url, false))
        idleUntil { state().viewType == BroadcastState.ViewType.PREVIEW }
        assertEquals(LiveState.STANDBY, state().liveState)
        assertEquals("My live", state().liveRoomInfo.broadcastInfo.title)

        viewModel.action(BroadcastEvent.Publish(PublishType.START))
        idleUntil { state().viewType == BroadcastState.ViewType.ON_AIR }
        assertNotNull(room.startedAt)
        assertEquals(720 to 1280, room.size)

        // A viewer comes in and writes; the host answers.
        val bob = ChannelManager(MainConfig(connectedSdk(app, chat, "bob"))).register(OpenChannel(channel.url, "", 0L))
        // bob is a second client on the same chat server, registered for the live's channel. Each
        // future turns one of its callbacks into a blocking wait of up to ten seconds, and a null
        // result means no error.
        val entered = CompletableFuture<SendbirdException?>()
        bob.enter { entered.complete(it) }
        assertNull(entered.get(10, TimeUnit.SECONDS))
        val sent = CompletableFuture<SendbirdException?>()
        bob.sender.sendUserMessage(bob, UserMessageCreateParams("hello star"), null) { _, e -> sent.complete(e) }
        assertNull(sent.get(10, TimeUnit.SECONDS))
        idleUntil { state().chatMessages.isNotEmpty() }
        viewModel.action(BroadcastEvent.SendMessage("welcome"))
        idleUntil { state().chatMessages.size == 2 }
        assertEquals(listOf("hello star", "welcome"), state().chatMessages.map { it.message })

        // Closing on air ends the room; closing the ended view leaves the chat and finishes.
        viewModel.action(BroadcastEvent.Close)
        idleUntil { state().viewType == BroadcastState.ViewType.END }
        assertNotNull(room.endedAt)
        viewModel.action(BroadcastEvent.Close)
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(FinishBroadcast.instance), effects)
        // Only bob may remain, so the host's client has left the channel by the time the view
        // finishes.
        assertTrue(chat.openChannels[channel.url]!!.participants.none { it != "bob" })
    }

    @Test
    fun aFanCannotBroadcastAnotherUsersRoom() {
        // Replaces the host token set in startChat, so the launch is made by a fan who is not the
        // room's host.
        tokens.setToken(backend.fanSession("fan@example.com", "Sunny"), 3600, "fan@example.com")

        viewModel.action(BroadcastEvent.Launch("channel-1" to channel.url, false))
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(ErrorEvent), effects)
        assertEquals(BroadcastState.ViewType.END, state().viewType)
        assertTrue(chat.openChannels[channel.url]!!.participants.isEmpty())
    }

    @Test
    fun anUnexpectedEndHidesTheWillEndView() {
        // A close while connecting puts up the will-end view; the broadcast then ends unexpectedly.
        val ended = UnExpectedEndedEvent.instance.reduce(ShowWillEndEvent.instance.reduce(state())) as BroadcastState
        // The two reducers above run directly on the initial state, will-end first, with no server
        // or looper involved.
        assertEquals(BroadcastState.ViewType.END, ended.viewType)
        assertFalse(ended.showWillEndView)
    }
}
