package com.mimeza.fromm.feature.videoplayer

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.VideoPlayerParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video player: the url it is given reaches the player; a blank url or a missing param fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayerTest {
    private val viewModel = VideoPlayerViewModel()
    private val effects = mutableListOf<MviEffect>()
    private val scope = CoroutineScope(Dispatchers.Main.immediate).also { s -> s.launch { viewModel.effects.collect { effects += it } } }

    @After
    fun stop() = scope.cancel()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theGivenUrlIsLoadedIntoThePlayerAndPlays() {
        val url = "https://media.example.com/clip.mp4"
        viewModel.dispatch(LoadVideoAction(url, 1_500L))
        idleUntil { effects.isNotEmpty() }
        val load = effects.single() as PlayerEvent.LoadVideo
        assertEquals(PlayerEvent.LoadVideo(url, 1_500L), load)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val player = ExoPlayer.Builder(activity).build()
        PlayerEventHandler(load, player, activity, viewModel)
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        player.release()
    }

    @Test
    fun aBlankUrlNeverReachesThePlayerAndFails() {
        viewModel.dispatch(LoadVideoAction(" ", 0L))
        idleUntil { effects.size == 2 }
        assertTrue(effects[0] is PlayerEvent.Error)
        assertEquals(NavigationEvent(VideoPlayerResultStatus.Failed, 0L), effects[1])
    }

    @Test
    fun withoutAParamTheActivityEndsCanceled() {
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent()).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(0L, shadowOf(activity).resultIntent.getLongExtra("video_player_playback_playtime_ms", -1))
    }
}
