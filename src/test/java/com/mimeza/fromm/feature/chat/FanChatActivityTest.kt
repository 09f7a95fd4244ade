package com.mimeza.fromm.feature.chat

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.FanComponent
import com.mimeza.fromm.fan.ui.scheme.SchemeProcessActivity
import com.mimeza.fromm.fan.ui.splash.SplashActivity
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import notification.NotificationHelper
import testsupport.closeScreens
import testsupport.composeRoot
import testsupport.holdFcmToken
import testsupport.idleUntil
import java.util.UUID
import testsupport.AppTest

/**
 * The fan chat room as the program opens it (FanChatActivity under the app's component) over the
 * backend replacement: from the home's room list and from a chat push's tap; its pictures, videos and
 * voice messages, a picture's or a video's tap.
 */
@RunWith(RobolectricTestRunner::class)
class FanChatActivityTest : AppTest() {

    private val screens = mutableListOf<ActivityController<*>>()

    /** The device's FCM token (see testsupport's holdFcmToken): the splash checks it. */
    @Before
    fun seedFcmToken() = holdFcmToken(app)

    /**
     * The screens close (their frames settle, else the next test's screens get none); the
     * process-wide API cache would hand the next test this fan's profile and rooms.
     */
    @After
    fun close() {
        closeScreens(screens)
        ApiCacheDataSource().run { clearFriends(); chatRooms = null; fanProfileDataModel = null }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    /** The next start of [type] (any activity when null) the app makes, waiting for it; other starts pass by. */
    private fun started(type: Class<*>?): Intent {
        var next: Intent? = null
        idleUntil { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { type == null || it.component!!.className == type.name }?.also { next = it } != null }
        return next!!
    }

    /** A signed-in fan befriends Aria ([star]), whose room holds "one", "two" and what [more] posts (given the time of "one"). */
    private fun fanWithRoomOf(star: String, more: (Long) -> Unit = {}) {
        val email = "fanroom-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        server.befriend(email, BackendServer.Friendship(star, "Aria", best = false, since = 0, nick = null))
        val at = System.currentTimeMillis() - 600_000
        server.postChatMessage("host-$star", "r-1", star, "one", at)
        server.postChatMessage("host-$star", "r-2", star, "two", at + 1_000)
        more(at)
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The screen's nodes after a layout pass (the frame a device draws on a change; the lazy list places its items in it). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity) = composeRoot(activity.window.decorView)!!.apply { measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode.all()

    private fun texts(activity: Activity) = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!()

    private fun open(intent: Intent) = start(FanChatActivity::class.java, intent)

    @Test
    fun theHomesRoomOpensWithItsMessages() {
        fanWithRoomOf("star-41")
        val home = start(FanHomeActivity::class.java)
        // The room's row (the friend's name is a single clickable text; the room's row holds it).
        fun row() = nodes(home).lastOrNull { SemanticsActions.OnClick in it.config && it.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.first()?.text == "Aria" } }
        idleUntil { row() != null }
        row()!!.click()

        val room = open(started(FanChatActivity::class.java))
        idleUntil { "two" in texts(room) }
        assertTrue(texts(room).toString(), texts(room).containsAll(listOf("Aria", "one", "two")))
    }

    @Test
    fun theRoomDrawsItsPicturesAndVoiceAndAPicturesTapOpensTheSliderAtIt() {
        fanWithRoomOf("star-42") { at ->
            server.postChatMessage("host-star-42", "p-1", "star-42", server.url() + "/media/p1_300x200.jpg", at + 2_000, type = "image")
            server.postChatMessage("host-star-42", "p-2", "star-42", server.url() + "/media/p2_300x200.jpg", at + 3_000, type = "image")
            server.postChatMessage("host-star-42", "s-1", "star-42", server.url() + "/media/s1.m4a", at + 4_000, type = "sound", runningTime = 75_000)
        }
        val room = open(Intent(app, FanChatActivity::class.java).setData(Uri.parse("host-star-42")))
        idleUntil { "1:15" in texts(room) }
        fun tagged(tag: String) = nodes(room).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Each picture is a cell with its image; the voice message its play control and running time.
        assertTrue(listOf("p-1", "p-2").all { p -> tagged("message-$p")!!.all().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Image") } })
        assertEquals(listOf("Play", "1:15"), tagged("message-s-1")!!.all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })

        tagged("message-p-2")!!.click()
        idleUntil { nodes(room).any { it.config.getOrNull(SemanticsProperties.TestTag) == "slide:p-2" } }
        // The slider shows the tapped picture first of the room's two.
        assertTrue(texts(room).toString(), "1/2" in texts(room))
    }

    @Test
    fun aVideoShowsItsStillWithAPlayMarkAndATapOpensTheSliderWhereItPlays() {
        fanWithRoomOf("star-44") { at ->
            server.postChatMessage("host-star-44", "v-1", "star-44", server.url() + "/media/v1.mp4", at + 2_000, type = "video",
                thumbnail = server.url() + "/media/v1_320x180.jpg", runningTime = 42_000)
        }
        val room = open(Intent(app, FanChatActivity::class.java).setData(Uri.parse("host-star-44")))
        idleUntil { "0:42" in texts(room) }
        fun tagged(tag: String) = nodes(room).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        val cell = tagged("message-v-1")!!.all()
        assertEquals(listOf("▶", "0:42"), cell.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
        assertTrue(cell.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Video") })

        tagged("message-v-1")!!.click()
        idleUntil { tagged("slide:v-1") != null }
        nodes(room).last { SemanticsActions.OnClick in it.config && it.all().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.first()?.text == "Play" } }.click()
        val played = started(null)
        assertEquals("video/*", played.type)
        assertTrue(played.dataString, played.dataString!!.startsWith(server.url() + "/media/v1.mp4?"))
    }

    @Test
    fun aChatPushsTapGoesThroughTheSplashAndTheHomeToItsRoom() {
        fanWithRoomOf("star-43")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val helper = ((app as FanApplication).generatedComponent() as FanComponent).frommNotificationManager.get() as NotificationHelper
        NotificationHelper.showChatNotification(helper, "Aria", null, "Aria", System.currentTimeMillis(), "two", "text", false, false, false, "", "host-star-43", "")
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("chat", "host-star-43".hashCode())

        // With no screen open, the tap starts the app over (the splash resolves the room) and the home opens it.
        start(SchemeProcessActivity::class.java, shadowOf(posted.contentIntent).savedIntent)
        start(SplashActivity::class.java, started(null))
        start(FanHomeActivity::class.java, started(FanHomeActivity::class.java))
        val started = started(FanChatActivity::class.java)
        assertEquals(listOf("host-star-43", "room-star-43"), listOf("host_chat_room_id", "chat_room_id").map { started.getStringExtra(it) })
        val room = open(started)
        idleUntil { "two" in texts(room) }
        assertTrue(texts(room).toString(), texts(room).containsAll(listOf("one", "two")))
    }
}
