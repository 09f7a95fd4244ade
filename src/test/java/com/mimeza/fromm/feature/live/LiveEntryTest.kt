/*
 * Opens LiveActivity through AppTest's application with a broadcast or a playback param and checks
 * what each one does. Broadcast tests either grant camera and microphone or answer the permission
 * request with one denial, then read the activity's camera controller. Playback tests sign up a
 * fan, make an open channel on the process chat server, register it as a live room on the backend,
 * and wait until the screen's VideoView has a stream URI. Extra chat users enter and leave that
 * channel from their own connections to drive the viewer count. After each test, screens close
 * before the chat prefs are cleared.
 */
package com.mimeza.fromm.feature.live

import testsupport.AppTest
import testsupport.idleUntil
import testsupport.initChatSdk
import testsupport.processChatServer
import testsupport.all
import testsupport.allTexts
import testsupport.composeRoot
import testsupport.screenTexts
import testsupport.awaitText
import testsupport.closeScreens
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
import androidx.compose.ui.semantics.SemanticsActions
import backend.BackendServer
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.enter
import com.sendbird.android.channel.exit
import com.sendbird.android.connectedSdk
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.MainConfig
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import com.sendbird.android.auth.pref.SharedPrefsHolder
import org.junit.After
import live.CameraStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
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
    /**
     * Set by openBroadcast from the activity's liveBroadcastHandler, so it is only read after that
     * call.
     */
    private lateinit var camera: CameraStandIn
    private val screens = mutableListOf<ActivityController<*>>()

    private fun openBroadcast(grant: Boolean): LiveActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LiveActivity::class.java)
            .putExtra("live_param", BroadcastLiveParam("token", "content-1", "title", false, false, emptyList(), "rtmp://live"))
        // Granted on the application before the activity is built, so setup finds them; without
        // the grant the screen asks, which the denial test answers.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).setup().also { screens += it }.get()
        camera = activity.liveBroadcastHandler.cameraController as CameraStandIn
        // 500 ms of main-looper time lets posted work run before the camera's state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    /**
     * Depth-first search of the view tree; returns the first VideoView found, or null if there is
     * none.
     */
    private fun View.videoView(): VideoView? =
        this as? VideoView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).videoView() } }

    /** The page's live action for a room on air, [email] signed up: its playback, once the room is entered and its stream plays. */
    private fun openPlayback(email: String): Pair<LiveActivity, String> {
        initChatSdk(app)
        signUpFan(email)
        // The channel's url serves as the room id, both in the backend's live room and in the
        // playback param.
        val room = processChatServer.createOpenChannel("live").url
        // This stream URL is the one the playback test expects the VideoView to play.
        server.openLiveRoom(BackendServer.LiveRoom(room, "Friday live", "star-1", "Aria", "https://stream.example/live.m3u8", 1_000L))
        // The page's live action names the room only.
        val intent = Intent(app, LiveActivity::class.java).putExtra("live_param", PlaybackLiveParam("", "", "", room))
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).setup().also { screens += it }.get()
        val video = shadowOf(activity.window.decorView.videoView())
        // The URI is set some time after setup; waiting for it means every playback test starts
        // from a playing screen.
        idleUntil { !video.videoURIString.isNullOrEmpty() }
        return activity to room
    }

    /** [userId]'s view of [room] from a chat connection of its own. */
    private fun chatUser(userId: String, room: String) = ChannelManager(MainConfig(connectedSdk(app, processChatServer, userId))).register(OpenChannel(room, "", 0L))
    /**
     * Runs a callback-style chat call and waits up to 10 seconds; the test fails if the call
     * reports an exception, and a timeout throws.
     */
    private fun OpenChannel.await(call: OpenChannel.((SendbirdException?) -> Unit) -> Unit) =
        assertNull(CompletableFuture<SendbirdException?>().also { f -> call { f.complete(it) } }.get(10, TimeUnit.SECONDS))

    /** Closes the screens while the chat SDK's prefs still stand (their own onDestroy stops what they started), then drops the prefs. */
    @After
    fun stopChat() {
        closeScreens(screens)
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
        // The answer grants the first permission asked and denies the second; one denial is enough
        // to finish the live without starting the camera.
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
        val (activity, _) = openPlayback("viewer@example.com")
        assertEquals("https://stream.example/live.m3u8", shadowOf(activity.window.decorView.videoView()).videoURIString)
    }

    @Test
    fun theViewerCountFollowsWhoEntersAndLeavesTheRoom() {
        val (activity, room) = openPlayback("counted@example.com")
        // bob and carol join the playback screen's own user, who is the room's one participant so
        // far, so the room holds 1 + 2 = 3 viewers.
        val bob = chatUser("bob", room).apply { await { enter(it) } }
        chatUser("carol", room).await { enter(it) }
        // The viewer's row shows the room's likes (0) and its viewers.
        activity.awaitText("3")
        assertTrue("3" in activity.screenTexts())

        bob.await { exit(it) }
        // After bob leaves, 3 - 1 = 2; waiting for "3" to be gone keeps the check from reading the
        // row mid-update, and the digit filter then leaves only likes and viewers.
        activity.awaitText("2", gone = "3")
        assertEquals(listOf("0", "2"), activity.screenTexts().filter { it.all(Char::isDigit) })
    }

    @Test
    fun aViewerWhoLeavesThroughTheDialogLeavesTheRoomsChat() {
        val (activity, room) = openPlayback("leaver@example.com")
        // A live reference to the server's participant list for the room, read again at the end;
        // only the playback screen's user is in it now.
        val participants = processChatServer.openChannels[room]!!.participants
        assertEquals(1, participants.size)

        // Back opens a confirm dialog instead of closing at once; idling the main looper lets the
        // dialog show.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val leave = activity.getString(R.string.dialog_button_leave)
        // Walks the dialog's Compose semantics for the clickable node whose texts include the
        // leave label, and invokes its click action.
        composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .first { SemanticsActions.OnClick in it.config && leave in it.allTexts() }.config[SemanticsActions.OnClick].action!!()
        // Finishing happens later; once it has, the participants list must be empty, so leaving
        // the screen also left the room's chat channel.
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(participants.isEmpty())
    }
}
