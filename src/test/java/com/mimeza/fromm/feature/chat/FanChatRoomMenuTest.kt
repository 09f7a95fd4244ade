package com.mimeza.fromm.feature.chat

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.FanComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.AuthRepository
import testsupport.closeScreens
import testsupport.composeRoot
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID

/**
 * The fan chat room's top bar and menus in FanChatActivity under the app's own Application: the
 * settings button opens the room's settings and their screens (a changed background says so in the
 * screen's snack bar), the settings' media row the room's media box, and a recommended or a sent
 * emoticon its pack's detail, whose buy goes to the pack's store page.
 */
@RunWith(RobolectricTestRunner::class)
class FanChatRoomMenuTest {
    companion object {
        private lateinit var server: BackendServer
        private lateinit var broker: Process

        @BeforeClass @JvmStatic
        fun start() {
            server = testsupport.startBackend()
            val port = ServerSocket(0).use { it.localPort }
            broker = ProcessBuilder("mosquitto", "-p", "$port").redirectErrorStream(true).start()
            for (i in 0 until 50) if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) break else Thread.sleep(100)
            System.setProperty("mqtt.broker", "tcp://127.0.0.1:$port")
        }

        @AfterClass @JvmStatic
        fun stop() {
            System.clearProperty("mqtt.broker")
            broker.destroy()
            server.stop()
        }
    }

    private lateinit var activity: FanChatActivity
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /** A fan befriends Aria ([aria]), whose room holds a line; the room opens as the home opens it. */
    private fun openRoomOfAria(aria: BackendServer.Friendship) {
        val email = "${aria.starId}@example.com"
        val component = (RuntimeEnvironment.getApplication() as FanApplication).generatedComponent() as FanComponent
        runBlocking {
            val auth = component.authRepositoryImplProvider.get() as AuthRepository
            val deviceId = UUID.randomUUID().toString()
            auth.signUp(email, "secret-1", deviceId, "fan", true, "", 2000)
            auth.signIn(email, "secret-1", deviceId, false)
        }
        server.befriend(email, aria)
        server.postChatMessage("host-${aria.starId}", "r-1", aria.starId, "hello fans", System.currentTimeMillis() - 60_000)
        val intent = Intent(RuntimeEnvironment.getApplication(), FanChatActivity::class.java).setData(Uri.parse("host-${aria.starId}"))
            .putExtra("host_chat_room_id", "host-${aria.starId}").putExtra("chat_room_id", "room-${aria.starId}")
        activity = Robolectric.buildActivity(FanChatActivity::class.java, intent).setup().also { screens += it }.get()
        idleUntil { "hello fans" in texts() }
    }

    /**
     * Runs frames until [done] holds (60 s at most). Robolectric draws nothing, and Compose lays out
     * what comes after the first layout (the room once loaded, lists) in its draw, so each frame
     * asks the Compose view for a layout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            (composeRoot(activity.window.decorView) as View).requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun nodes() = composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode.all()
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    private fun SemanticsNode.shows(label: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
        label in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || config.getOrNull(SemanticsProperties.TestTag) == label

    /** Taps what shows [label] (its text, description or tag), as the fan does. */
    private fun tap(label: String) {
        nodes().first { it.shows(label) && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        idleUntil { true }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(tag: String, text: String) {
        nodes().first { it.shows(tag) }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun enabled(label: String) = nodes().first { it.shows(label) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun theTopBarsSettingsOpenTheRoomsSettingsWhereANicknameIsSavedAndAForbiddenOneRefused() {
        val aria = BackendServer.Friendship("star-41", "Aria", false, 0, null)
        server.forbiddenWords += "darn"
        openRoomOfAria(aria)

        tap("⚙")
        idleUntil { "Chat settings" in texts() }
        tap("Nickname")
        idleUntil { nodes().any { it.shows("nickname") } }
        // An empty nickname can't be saved; one holding a forbidden word is refused with the word the server named.
        type("nickname", "")
        assertEquals(false, enabled("Done"))
        type("nickname", "darn it")
        tap("Done")
        idleUntil { "\"darn\"" in texts() }
        assertTrue(texts().toString(), "\"darn\"" in texts())
        assertEquals(null, aria.nick)
        type("nickname", "Moon")
        tap("Done")
        idleUntil { "Chat settings" in texts() }
        assertEquals("Moon", aria.nick)
    }

    @Test
    fun aRecommendedEmoticonOpensItsPacksDetailWhoseBuyGoesToTheStorePageAndGrantsNothing() {
        server.sellPack("host-star-42", BackendServer.StorePack(BackendServer.OwnedPack("pack-42", "Stars", "purchase_common", null, false),
            false, "https://store.example/pack-42", listOf("", "")))
        openRoomOfAria(BackendServer.Friendship("star-42", "Aria", false, 0, null))

        // The fan holds no pack: the open panel recommends the room's packs by their emoticons.
        tap("☺")
        idleUntil { nodes().any { it.shows("recommend:pack-42") } }
        tap("recommend:pack-42")
        idleUntil { "Buy" in texts() }
        assertTrue(texts().toString(), "Stars" in texts())
        tap("Buy")
        assertEquals("https://store.example/pack-42", shadowOf(activity).nextStartedActivity.dataString)
        // The pack is still to be bought.
        assertTrue(texts().toString(), "Buy" in texts())
    }

    @Test
    fun aSentEmoticonsTapOpensItsPacksDetail() {
        server.sellPack("host-star-44", BackendServer.StorePack(BackendServer.OwnedPack("pack-44", "Moons", "purchase_common", null, false),
            false, "https://store.example/pack-44", listOf("", "")))
        server.postChatMessage("host-star-44", "e-1", "star-44", "", System.currentTimeMillis() - 30_000, emoticon = "pack-44-1")
        openRoomOfAria(BackendServer.Friendship("star-44", "Aria", false, 0, null))

        idleUntil { nodes().any { it.shows("Emoticon") } }
        tap("Emoticon")
        idleUntil { "Moons" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Moons", "Buy")))
    }

    @Test
    fun theSettingsMediaRowOpensTheRoomsMediaBoxWhoseOldestItemOpensASliderOfOnePageEach() {
        val now = System.currentTimeMillis()
        server.postChatMessage("host-star-43", "p-1", "star-43", "https://cdn.example/1.jpg", now - 90_000, type = "image", thumbnail = "https://cdn.example/1s.jpg")
        server.postChatMessage("host-star-43", "p-2", "star-43", "https://cdn.example/2.jpg", now - 80_000, type = "image", thumbnail = "https://cdn.example/2s.jpg")
        server.postChatMessage("host-star-43", "v-3", "star-43", "https://cdn.example/3.mp4", now - 70_000, type = "video", thumbnail = "https://cdn.example/3s.jpg")
        openRoomOfAria(BackendServer.Friendship("star-43", "Aria", false, 0, null))

        tap("⚙")
        idleUntil { "Chat settings" in texts() }
        tap("Photos and videos")
        idleUntil { nodes().count { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("media:") == true } == 3 }
        assertEquals(listOf("media:v-3", "media:p-2", "media:p-1"), nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.filter { it.startsWith("media:") })

        // The oldest opens the slider on its page, the last of three: the two newer ones page in ahead of it once each
        // (a second of frames more, in which a repeated page would make it 4/4).
        tap("media:p-1")
        idleUntil { "3/3" in texts() }
        val settled = System.currentTimeMillis() + 1_000
        idleUntil { System.currentTimeMillis() > settled }
        assertTrue(texts().toString(), "3/3" in texts() && nodes().any { it.shows("slide:p-1") })
    }

    @Test
    fun theSettingsVoiceRowListsTheRoomsVoiceMessagesWithTheirTimesAndOneOpensTheAudioSlider() {
        val now = System.currentTimeMillis()
        server.postChatMessage("host-star-46", "s-1", "star-46", "https://cdn.example/1.m4a", now - 90_000, type = "sound", runningTime = 3_000)
        server.postChatMessage("host-star-46", "s-2", "star-46", "https://cdn.example/2.m4a", now - 80_000, type = "sound", runningTime = 75_000)
        openRoomOfAria(BackendServer.Friendship("star-46", "Aria", false, 0, null))

        tap("⚙")
        idleUntil { "Chat settings" in texts() }
        tap("Voice messages")
        val media = { nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }.filter { it.startsWith("media:") } }
        idleUntil { media().size == 2 }
        assertEquals(listOf("media:s-2", "media:s-1"), media())
        assertTrue(texts().toString(), texts().containsAll(listOf("Audio 1:15", "Audio 0:03")))

        // The older one opens the audio slider on its page, the second of two.
        tap("media:s-1")
        idleUntil { "2/2" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("2/2", "Play")))
    }

    @Test
    fun aChangedBackgroundIsToldInTheSnackBar() {
        openRoomOfAria(BackendServer.Friendship("star-45", "Aria", false, 0, null))

        tap("⚙")
        idleUntil { "Chat settings" in texts() }
        tap("Background")
        idleUntil { "Default background" in texts() }
        tap("Default background")
        idleUntil { "Background changed" in texts() }
        assertEquals(1, texts().count { it == "Background changed" })
    }
}
