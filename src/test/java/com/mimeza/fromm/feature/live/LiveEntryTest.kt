package com.mimeza.fromm.feature.live

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import activity.ActivityRef
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import callbacks.PermissionRequester
import live.CameraStandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pip.PipListenerHolder
import player.VideoPlayerController
import screentype.BroadcastScreenType
import java.lang.ref.WeakReference
import java.time.Duration

/** Live access: a broadcast goes on camera only when both camera and microphone are granted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveEntryTest {
    private val camera = CameraStandIn()

    private fun openBroadcast(grant: Boolean): ComponentActivity {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        // Registered before the activity starts, as LiveActivity does in its field initializer.
        val requester = PermissionRequester(ActivityRef(WeakReference(controller.get())))
        if (grant) shadowOf(controller.get().application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = controller.setup().get()
        activity.setContent {
            LiveScreen(
                requester, camera, VideoPlayerController(), PipListenerHolder(),
                BroadcastScreenType("token", "content-1", "title", false, false, emptyList(), "rtmp://live"),
                onBack = {}, onShowSnackBar = {},
            )
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    @Test
    fun grantedCameraAndMicrophoneStartThePreview() {
        val activity = openBroadcast(grant = true)
        assertTrue(camera.previewing)
        assertFalse(activity.isFinishing)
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
