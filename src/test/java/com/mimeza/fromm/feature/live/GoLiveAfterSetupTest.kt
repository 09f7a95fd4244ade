/*
 * Runs the live setup and broadcast view models end to end against an in-process backend and the
 * process-wide chat server. Setup's StartLive makes the room, and its Navigation effect carries
 * the channel and room ids into the broadcast's Launch; Publish then puts the room on air. Both
 * view models share one live data source and one token storage, and startChat signs in the host
 * before each test. Setup effects are collected into a list on an unconfined scope. The second
 * test points the backend's chat API at a closed port and expects a failed result with no channel
 * made.
 */
package com.mimeza.fromm.feature.live

import testsupport.initChatSdk
import testsupport.broadcastViewModel
import testsupport.liveDataSource
import testsupport.idleUntil
import android.app.Application
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.domain.live.usecases.PrepareLiveUseCase
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastEvent
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.setup.EditTitle
import com.mimeza.fromm.feature.live.screen.setup.ConfirmTargets
import com.mimeza.fromm.feature.live.screen.setup.ConfirmTitle
import com.mimeza.fromm.feature.live.screen.setup.SetUpEffect
import com.mimeza.fromm.feature.live.screen.setup.SetupLaunch
import com.mimeza.fromm.feature.live.screen.setup.SetupState
import com.mimeza.fromm.feature.live.screen.setup.SetupViewModel
import com.mimeza.fromm.feature.live.screen.setup.StartLive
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

/** A new live set up on the backend replacement goes on air at once, its chat being the open channel the backend made on the chat replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoLiveAfterSetupTest {
    private val app = RuntimeEnvironment.getApplication()
    private val chat = processChatServer
    /**
     * The backend makes each room's open channel through this chat URL; the failure test overrides
     * it.
     */
    private val backend = BackendServer().start().apply { chatApiUrl = chat.httpUrl() }
    private val tokens = TokenStorage()
    /**
     * Setup and broadcast both read through this source, so both act with the token that startChat
     * sets.
     */
    private val source = liveDataSource(backend, tokens)

    // Built as ScreenFactory builds them (view model ids 46 and 10); LiveScreen hands the setup's room to the broadcast.
    private val setup = SetupViewModel(PrepareLiveUseCase(source))
    private val broadcast = broadcastViewModel(source)
    private val effects = mutableListOf<MviEffect>()

    @Before
    fun startChat() {
        initChatSdk(app)
        tokens.setToken(backend.fanSession("star@example.com", "Aria"), 3600, "star@example.com")
        // With Dispatchers.Unconfined, each effect is appended on whatever thread emits it, so
        // effects fills as soon as setup emits.
        CoroutineScope(Dispatchers.Unconfined).launch { setup.effects.collect { effects += it } }
    }

    @After
    fun stop() {
        backend.stop()
        // The holder is accessed on its class, not on an instance, so its prefs outlive the test
        // instance and are reset after each test.
        SharedPrefsHolder.appLifecyclePrefs = null
    }

    private fun state() = broadcast.state.value as BroadcastState

    @Test
    fun aRoomSetUpHereGoesOnAirAndChats() {
        setup.action(SetupLaunch("channel-1", "Aria", "", "Aria's live 261216", RoomInfo.Target.Channel))
        // 19 is the new title's length, passed as both trailing positions.
        setup.action(EditTitle("Straight from setup", 19, 19))
        // LiveScreen's go-live button confirms the title and targets, then starts.
        setup.action(ConfirmTitle)
        setup.action(ConfirmTargets)
        setup.action(StartLive)
        // single() below also checks that StartLive produced exactly one effect.
        idleUntil { effects.isNotEmpty() }
        val room = (effects.single() as SetUpEffect.Navigation).let { it.channelId to it.liveRoomId }
        // The channel carries the edited title, not the launch title, so the edit reached the
        // backend's room creation.
        assertEquals("Straight from setup", chat.openChannels[room.second]!!.name)

        broadcast.action(BroadcastEvent.InitVideoQuality)
        // Launch takes the channel and room ids as the one pair the setup's effect gave; the
        // broadcast must reach PREVIEW before Publish is sent.
        broadcast.action(BroadcastEvent.Launch(room, false))
        idleUntil { state().viewType == BroadcastState.ViewType.PREVIEW }
        broadcast.action(BroadcastEvent.Publish(PublishType.START))
        idleUntil { state().viewType == BroadcastState.ViewType.ON_AIR }
        // Going on air records a start time on the backend's room.
        assertNotNull(backend.liveRoom(room.second)!!.startedAt)

        // A viewer enters the room's channel and writes; the host sees it and answers.
        val bob = ChannelManager(MainConfig(connectedSdk(app, chat, "bob"))).register(OpenChannel(room.second, "", 0L))
        // Each chat call reports through a callback; a future turns it into a blocking wait of at
        // most 10 seconds, and a null exception means the call succeeded.
        val entered = CompletableFuture<SendbirdException?>()
        bob.enter { entered.complete(it) }
        assertNull(entered.get(10, TimeUnit.SECONDS))
        val sent = CompletableFuture<SendbirdException?>()
        bob.sender.sendUserMessage(bob, UserMessageCreateParams("first!"), null) { _, e -> sent.complete(e) }
        assertNull(sent.get(10, TimeUnit.SECONDS))
        // The viewer's message reaches the host's list first, then the host's reply makes two,
        // kept in send order.
        idleUntil { state().chatMessages.isNotEmpty() }
        broadcast.action(BroadcastEvent.SendMessage("thanks"))
        idleUntil { state().chatMessages.size == 2 }
        assertEquals(listOf("first!", "thanks"), state().chatMessages.map { it.message })
    }

    @Test
    fun aRoomWhoseChatCannotBeMadeIsNotSetUp() {
        // The chat service is out of reach: the backend keeps no room and the setup reports the failure.
        backend.chatApiUrl = java.net.ServerSocket(0).use { "http://127.0.0.1:${it.localPort}" }
        // With the chat URL pointing at a port whose socket was just closed, the backend cannot
        // make the channel; no EditTitle is sent, so the launch title stays.
        setup.action(SetupLaunch("channel-1", "Aria", "", "Aria's live 261216", RoomInfo.Target.Channel))
        setup.action(ConfirmTitle)
        setup.action(ConfirmTargets)
        setup.action(StartLive)
        idleUntil { effects.isNotEmpty() }

        // Exactly one effect is emitted, a failed Result and no Navigation, and loading is
        // switched back off.
        assertEquals(listOf<MviEffect>(SetUpEffect.Result(failed = true)), effects)
        assertEquals(false, (setup.state.value as SetupState).isLoading)
        // The launch title is searched for because no edit was made; no channel with it means
        // nothing was left behind.
        assertTrue(chat.openChannels.values.none { it.name == "Aria's live 261216" })
    }
}
