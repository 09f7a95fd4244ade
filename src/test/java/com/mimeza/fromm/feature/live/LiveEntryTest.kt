package com.mimeza.fromm.feature.live

import testsupport.AppTest
import testsupport.idleUntil
import testsupport.initChatSdk
import testsupport.processChatServer
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import backend.BackendServer
import com.sendbird.android.auth.pref.SharedPrefsHolder
import org.junit.After
import live.CameraStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import param.BroadcastLiveParam
import param.PlaybackLiveParam
import java.time.Duration

/**
 * Live access: LiveActivity (through the program's own Application and component) opens a
 * broadcast, which goes on camera only when both camera and microphone are granted, and a room's
 * playback, which plays the room's stream.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveEntryTest : AppTest() {
    private lateinit var camera: CameraStandIn

    private fun openBroadcast(grant: Boolean): LiveActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LiveActivity::class.java)
            .putExtra("live_param", BroadcastLiveParam("token", "content-1", "title", false, false, emptyList(), "rtmp://live"))
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).setup().get()
        camera = activity.liveBroadcastHandler.cameraController as CameraStandIn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    private fun View.videoView(): VideoView? =
        this as? VideoView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).videoView() } }

    @After
    fun stopChat() {
        SharedPrefsHolder.appLifecyclePrefs = null
    }

    @Test
    fun grantedCameraAndMicrophoneStartThePreview() {
        val activity = openBroadcast(grant = true)
        assertTrue(camera.previewing)
        assertFalse(activity.isFinishing)
        // No video frame is drawn here: the white overlay stands on the screen's dark backdrop.
        val view = activity.window.decorView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        assertEquals(Color.BLACK, shot.getPixel(view.width / 2, view.height / 2))
    }

    @Test
    fun aDeniedPermissionClosesTheLiveWithoutCamera() {
        val activity = openBroadcast(grant = false)
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED),
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(camera.previewing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRoomsPlaybackPlaysTheStreamTheRoomGives() {
        initChatSdk(app)
        signUpFan("viewer@example.com")
        val room = processChatServer.createOpenChannel("live").url
        server.openLiveRoom(BackendServer.LiveRoom(room, "Friday live", "star-1", "Aria", "https://stream.example/live.m3u8", 1_000L))
        // The page's live action names the room only.
        val intent = Intent(app, LiveActivity::class.java).putExtra("live_param", PlaybackLiveParam("", "", "", room))
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).setup().get()
        val video = shadowOf(activity.window.decorView.videoView())
        idleUntil { !video.videoURIString.isNullOrEmpty() }
        assertEquals("https://stream.example/live.m3u8", video.videoURIString)
    }
}
