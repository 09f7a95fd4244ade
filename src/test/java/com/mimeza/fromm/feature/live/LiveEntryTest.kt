package com.mimeza.fromm.feature.live

import testsupport.AppTest
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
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
import java.time.Duration

/**
 * Live access: LiveActivity (through the program's own Application and component) opens a
 * broadcast, which goes on camera only when both camera and microphone are granted.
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
}
