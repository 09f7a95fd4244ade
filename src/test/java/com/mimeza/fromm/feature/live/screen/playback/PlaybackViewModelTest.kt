/*
 * Drives the playback view model as a fan viewer against an in-process backend and the
 * process-wide chat server. The view model is built by hand from use cases that all share one live
 * data source, and effects are gathered from the start of each test. One test has another client
 * already in the chat channel before launch. It checks the room, the like and viewer counts, and a
 * chat message that client sends. The other test bans the fan and checks that launch ends in the
 * banned view without joining the chat.
 */
package com.mimeza.fromm.feature.live.screen.playback

import testsupport.initChatSdk
import testsupport.liveDataSource
import testsupport.idleUntil
import android.app.Application
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.usecases.CheckLiveStatusUseCase
import com.mimeza.fromm.domain.live.usecases.ExitLiveUseCase
import com.mimeza.fromm.domain.live.usecases.FetchRecentMessagesUseCase
import com.mimeza.fromm.domain.live.usecases.GetLiveStateUseCase
import com.mimeza.fromm.domain.live.usecases.LaunchLiveUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveBannedUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveGuestUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveLikeUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveLiveStreamUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveMuteUseCase
import com.mimeza.fromm.domain.live.usecases.ObserveStateUseCase
import com.mimeza.fromm.domain.live.usecases.RestoreLiveManageUseCase
import com.mimeza.fromm.domain.live.usecases.SendMessageUseCase
import com.mimeza.fromm.domain.live.usecases.ShowToastUseCase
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.processChatServer

/** Live playback: the viewer enters a live room over the backend and chat replacements and follows its chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val chat = processChatServer
    private val backend = BackendServer().start()
    private val tokens = TokenStorage()
    private val source = liveDataSource(backend, tokens)
    /**
     * Arguments are positional, so their order must follow PlaybackViewModel's parameters.
     * ObserveLiveStreamUseCase is passed twice, the second time built with manage = true.
     */
    private val viewModel = PlaybackViewModel(
        LaunchLiveUseCase(source), ObserveLiveStreamUseCase(source), SendMessageUseCase(source), GetLiveStateUseCase(source),
        ObserveGuestUseCase(source), ObserveStateUseCase(source), ObserveLiveStreamUseCase(source, manage = true),
        FetchRecentMessagesUseCase(source), ShowToastUseCase(), ObserveLikeUseCase(source), ObserveBannedUseCase(source),
        ObserveMuteUseCase(source), ExitLiveUseCase(source), CheckLiveStatusUseCase(source), RestoreLiveManageUseCase(source),
    )
    private val effects = mutableListOf<MviEffect>()
    private val channel = chat.createOpenChannel("live")

    @Before
    fun startChat() {
        initChatSdk(app)
        // The room's id is the chat channel's url, and the stream url given here is the one the
        // first test expects back from the state.
        backend.openLiveRoom(BackendServer.LiveRoom(channel.url, "Friday live", "star-1", "Aria", "https://stream.example/live.m3u8", 1_000L))
        // Every call the view model makes to the backend carries this fan's session.
        tokens.setToken(backend.fanSession("fan@example.com", "Sunny"), 3600, "fan@example.com")
        // Unconfined starts the collector right away on this thread, so it is listening before any
        // action is sent.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
    }

    @After
    fun stop() {
        backend.stop()
        SharedPrefsHolder.appLifecyclePrefs = null
    }

    private fun state() = viewModel.state.value as PlaybackState

    @Test
    fun theViewerEntersTheRoomAndSeesItsChatLikesAndViewers() {
        // Another viewer is already in the room; the room has 3 likes.
        val bob = ChannelManager(MainConfig(connectedSdk(app, chat, "bob"))).register(OpenChannel(channel.url, "", 0L))
        // Each future turns a chat callback into a blocking wait of up to ten seconds, and a null
        // result means the call raised no error.
        val entered = CompletableFuture<SendbirdException?>()
        bob.enter { entered.complete(it) }
        assertNull(entered.get(10, TimeUnit.SECONDS))
        // Set straight on the chat server's channel, this counter is where the state's like count
        // of 3 comes from.
        chat.openChannels[channel.url]!!.metaCounters["liked"] = 3

        viewModel.action(PlaybackAction.Launch("channel-1" to channel.url, false, false))
        idleUntil { effects.isNotEmpty() }
        // Exactly one effect, naming the channel id from the launch pair.
        assertEquals(listOf<MviEffect>(LiveLaunched("channel-1")), effects)
        assertEquals("channel-1" to channel.url, state().channelAndLiveRoomId)
        assertEquals("Friday live", state().liveRoom.broadcast.title)
        assertEquals("https://stream.example/live.m3u8", state().liveRoom.broadcast.streamUrl)
        assertEquals(LiveState.ONGOING, state().liveState)
        assertEquals(3, state().liveMeta.likeCount)
        // Two viewers: bob, who entered above, and this fan, who entered on launch.
        assertEquals(2, state().liveMeta.viewerCount)

        val sent = CompletableFuture<SendbirdException?>()
        bob.sender.sendUserMessage(bob, UserMessageCreateParams("hello live"), null) { _, e -> sent.complete(e) }
        assertNull(sent.get(10, TimeUnit.SECONDS))
        idleUntil { state().messages.isNotEmpty() }
        // The message arrives through the chat server, not the backend, and keeps bob as its
        // sender.
        assertEquals(listOf("hello live" to "bob"), state().messages.map { it.message to it.senderId })
    }

    @Test
    fun aFanTheHostBannedIsShownTheBannedViewAndNotLetIn() {
        // Opens a room again under the same channel url as startChat, now with the fan in its
        // banned set and no stream url. The assertions expect the backend to answer with this
        // room.
        backend.openLiveRoom(BackendServer.LiveRoom(channel.url, "Friday live", "star-1", "Aria", "", 1_000L).apply {
            banned += backend.userId("fan@example.com")
        })

        viewModel.action(PlaybackAction.Launch("channel-1" to channel.url, false, false))
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<MviEffect>(ExpectedlyEnded.instance), effects)
        assertEquals(PlaybackState.ViewType.BANNED, state().viewType)
        // The fan is turned away before entering the chat channel, so the channel has no
        // participants.
        assertTrue(chat.openChannels[channel.url]!!.participants.isEmpty())
    }
}
