/*
 * Exercises the video player in three ways: the view model alone, turning a dispatched load action
 * into effects; the activity started with no param; and the activity playing WAV clips served by
 * an HttpServer on a free localhost port. Effects are gathered by a collector launched when the
 * test instance is built, on Dispatchers.Main.immediate, so tests read them after idleUntil
 * returns. The end-to-end test checks the uri the player holds, the Cookie header the server
 * received and the activity's result code.
 */
package com.mimeza.fromm.feature.videoplayer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.sun.net.httpserver.HttpServer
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
import org.robolectric.android.controller.ActivityController
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import testsupport.AppTest
import testsupport.closeScreens
import testsupport.idleUntil

/**
 * The video player: the url it is given reaches the player and plays to its end; a blank url, a bad
 * url or a missing param fails. The activity takes its view model from the activity component's
 * factory, so it runs under the app's own Application with the backend replacement started.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest : AppTest() {
    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh view model
     * and effect list.
     */
    private val viewModel = VideoPlayerViewModel()
    private val effects = mutableListOf<MviEffect>()
    /**
     * The collector is launched at construction so no effect dispatched later is missed; it runs
     * until stop cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate).also { s -> s.launch { viewModel.effects.collect { effects += it } } }

    private val screens = mutableListOf<ActivityController<*>>()

    /** Closes the screens while the test's effect collector still runs, then stops it. */
    @After
    fun stop() {
        closeScreens(screens)
        scope.cancel()
    }

    @Test
    fun theGivenUrlIsLoadedIntoThePlayerAndPlays() {
        val url = "https://media.example.com/clip.mp4"
        viewModel.dispatch(LoadVideoAction(url, 1_500L))
        // Waits until the collector has stored an effect instead of assuming the dispatch emits
        // before returning.
        idleUntil { effects.isNotEmpty() }
        // single() also fails if more than one effect was emitted.
        val load = effects.single() as PlayerEvent.LoadVideo
        assertEquals(PlayerEvent.LoadVideo(url, 1_500L), load)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        val player = ExoPlayer.Builder(activity).build()
        // Building the handler is enough to apply the load: the asserts right after read the media
        // item and playWhenReady with nothing else called.
        PlayerEventHandler(load, player, activity, viewModel)
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        // The player was built by the test rather than by a screen, so the test releases it.
        player.release()
    }

    @Test
    fun aBlankUrlNeverReachesThePlayerAndFails() {
        viewModel.dispatch(LoadVideoAction(" ", 0L))
        // A blank url gives two effects in order: an error, then a failed navigation carrying a
        // playtime of 0.
        idleUntil { effects.size == 2 }
        assertTrue(effects[0] is PlayerEvent.Error)
        assertEquals(NavigationEvent(VideoPlayerResultStatus.Failed, 0L), effects[1])
    }

    @Test
    fun withoutAParamTheActivityEndsCanceled() {
        // An empty Intent carries no video_player_param extra.
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent()).setup().also { screens += it }.get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // The result intent still holds the playtime extra, set to 0; the -1 default would show
        // that it is missing.
        assertEquals(0L, shadowOf(activity).resultIntent.getLongExtra("video_player_playback_playtime_ms", -1))
    }

    /**
     * Depth-first search of the view tree for the first PlayerView, returning null when there is
     * none.
     */
    private fun View.playerView(): PlayerView? = this as? PlayerView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).playerView() } }

    /** 0.2 s of silence, 8 kHz 16-bit mono PCM in a WAV container. */
    private fun clip(): ByteArray = ByteBuffer.allocate(44 + 3200).order(ByteOrder.LITTLE_ENDIAN).apply {
        // Standard 44-byte WAV header: the RIFF size counts the 36 remaining header bytes plus
        // 3200 data bytes, and 3200 = 8000 samples/s × 2 bytes × 0.2 s.
        put("RIFF".toByteArray()); putInt(36 + 3200); put("WAVEfmt ".toByteArray()); putInt(16)
        // PCM format 1, one channel, 8000 Hz, byte rate 16000 (8000 × 2), block align 2, 16 bits
        // per sample.
        putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
        // The 3200 data bytes after the header are left as zero by allocate, which is the silence.
        put("data".toByteArray()); putInt(3200)
    }.array()

    @Test
    fun twoVideosOpenInTurnWithTheSignedCookieAndABadUrlEndsCanceled() {
        // The handler runs on the server's thread while the test reads, hence the synchronized
        // list.
        val requests = Collections.synchronizedList(mutableListOf<String>())
        // Port 0 takes any free port, read back through server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                requests += "${ex.requestURI.path} ${ex.requestHeaders.getFirst("Cookie")}"
                // Only paths starting with /clip get the WAV body; any other path gets 404 with a
                // length of -1, meaning no response body.
                val body = if (ex.requestURI.path.startsWith("/clip")) clip() else null
                ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                body?.let { ex.responseBody.write(it) }
                ex.close()
            }
            start()
        }
        val base = "http://127.0.0.1:${server.address.port}"
        // Each call starts VideoPlayerActivity with a param pointing at the local server and
        // registers its controller for cleanup.
        fun open(path: String) = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent()
            .putExtra("video_player_param", VideoPlayerParam("$base$path", 200L, "p", "s", "k", false))).setup().also { screens += it }.get()
        try {
            for (path in listOf("/clip-1.wav", "/clip-2.wav")) {
                val activity = open(path)
                // The activity finishing with RESULT_OK is the sign that the short clip played to
                // its end.
                idleUntil { activity.isFinishing }
                val player = activity.window.decorView.playerView()!!.player!!
                assertEquals("$base$path", player.currentMediaItem!!.localConfiguration!!.uri.toString())
                // The first request for the path must carry the param's strings p, s and k as the
                // three cookie values, in this order.
                assertTrue(requests.first { it.startsWith(path) }.endsWith("CloudFront-Policy=p;CloudFront-Signature=s;CloudFront-Key-Pair-Id=k"))
                assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            }
            // A path the server answers with 404 makes the activity finish with RESULT_CANCELED.
            val bad = open("/missing.mp4")
            idleUntil { bad.isFinishing }
            assertEquals(Activity.RESULT_CANCELED, shadowOf(bad).resultCode)
        } finally {
            // In finally so the server stops even when an assert fails; stop(0) doesn't wait for
            // open exchanges.
            server.stop(0)
        }
    }
}
