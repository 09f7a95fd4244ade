package com.mimeza.fromm.feature.fan.home

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.firestore.firestore
import com.mimeza.fromm.fan.ui.splash.SplashActivity
import com.mimeza.fromm.feature.fan.favorite.FavoriteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.closeScreens
import testsupport.composeRoot
import testsupport.holdFcmToken
import testsupport.idleUntil
import testsupport.screenTexts
import testsupport.tap
import com.mimeza.fromm.feature.ticket.TicketActivity
import java.util.Date
import java.util.UUID
import testsupport.AppTest
import testsupport.FreshDatabase
import com.mimeza.fromm.data.datasource.db.FanAppDatabase

/**
 * The home as the launcher opens it for a signed-in fan with three artist friends and the operator's
 * banner: the list refreshes once shown, so messages posted before and those that come in show as their
 * room's latest with its unread count, a pull keeps them and a deleted latest message leaves its room; the
 * banner is an image; the favourites' edit control opens the favourites; without a
 * ticket, adding a friend opens the tickets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class FanHomeActivityTest : AppTest() {
    private val email = "newhome-${UUID.randomUUID()}@example.com"

    /** Each test's fan has a store of their own (the rooms' host ids are the same in every test). */
    @get:Rule
    val freshDatabase = FreshDatabase(FanAppDatabase::class.java)

    @Before
    fun signedInFanWithFriends() {
        holdFcmToken(app)
        signUpFan(email)
        server.befriend(email, BackendServer.Friendship("star-1", "Aria", best = true, since = 0, nick = null))
        server.befriend(email, BackendServer.Friendship("star-2", "Bo", best = false, since = 0, nick = null))
        server.befriend(email, BackendServer.Friendship("star-3", "Cy", best = false, since = 0, nick = null))
        server.banners["friend_list_page_top"] = mapOf("id" to 7, "imageOverseas" to mapOf("en" to "https://cdn.example.com/b.png"),
            "linkUrlOverseas" to mapOf("en" to "https://example.com/event"), "backgroundColor" to null)
    }

    private val screens = mutableListOf<ActivityController<*>>()

    /** The launcher's splash routes the fan home; the home it starts, once its list shows. */
    private fun launchHome(): FanHomeActivity {
        screens += Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(FanHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { screens += it }.get()
        idleUntil { "Cy" in texts(home) }
        return home
    }

    @After
    fun close() = closeScreens(screens)

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun nodes(home: FanHomeActivity, merged: Boolean) = composeRoot(home.window.decorView)!!.semanticsOwner
        .let { if (merged) it.rootSemanticsNode else it.unmergedRootSemanticsNode }.all()
    private fun texts(home: FanHomeActivity) = nodes(home, false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun messageDoc(starId: String, id: String) =
        Firebase.firestore("chat" + server.userId(email)).collection("chat/host-$starId/messages").document(id)

    /** An artist's message in their room (sent at [sentAt]), as the chat's Firestore holds it. */
    private fun artistWrites(starId: String, id: String, content: String, sentAt: Long = System.currentTimeMillis() + 1_000) {
        val at = Timestamp(Date(sentAt))
        messageDoc(starId, id).set(mapOf(
            "hostChatRoomId" to "host-$starId", "messageId" to id, "userId" to starId, "userType" to "star",
            "content" to content, "createdAt" to at, "updatedAt" to at))
    }

    /** The artist deletes that message: the chat's Firestore marks it deleted. */
    private fun artistDeletes(starId: String, id: String) {
        val at = Timestamp(Date(System.currentTimeMillis() + 1_000))
        messageDoc(starId, id).run { set(get().result.data!! + mapOf("deletedAt" to at, "updatedAt" to at)) }
    }

    /** The rooms (after the friends): each name, its latest message, its unread count. */
    private fun rooms(home: FanHomeActivity) = texts(home).let { it.subList(it.lastIndexOf("Aria"), it.size) }

    /** A finger pulls the list down from its top. */
    private fun pull(home: FanHomeActivity) {
        val view = home.window.decorView
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) =
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20L, action, view.width / 2f, 300f + step * 60, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
    }

    @Test
    fun messagesThatComeInShowAsTheirRoomsLatestWithItsUnreadCountAndTheBannerIsAnImage() {
        val home = launchHome()

        artistWrites("star-1", "m-1", "hello from Aria")
        artistWrites("star-2", "m-2", "first from Bo")
        artistWrites("star-2", "m-3", "more from Bo")
        idleUntil { "more from Bo" in texts(home) && "hello from Aria" in texts(home) }

        assertEquals(listOf("Aria", "hello from Aria", "1", "Bo", "more from Bo", "2", "Cy"), rooms(home))
        assertTrue(nodes(home, true).any { it.config.getOrNull(SemanticsProperties.Role) == Role.Image && SemanticsActions.OnClick in it.config })
        assertTrue("https://example.com/event" !in texts(home))
    }

    @Test
    fun aMessagePostedBeforeTheStartShowsAsItsRoomsLatestWithItsUnreadCount() {
        artistWrites("star-3", "m-0", "early from Cy", sentAt = System.currentTimeMillis() - 60_000)
        val home = launchHome()

        idleUntil { "early from Cy" in texts(home) }
        assertEquals(listOf("Aria", "Bo", "Cy", "early from Cy", "1"), rooms(home))
    }

    @Test
    fun aPullKeepsTheRoomsLatestMessagesAndUnreadCounts() {
        val home = launchHome()
        artistWrites("star-2", "m-2", "first from Bo")
        artistWrites("star-2", "m-3", "more from Bo", sentAt = System.currentTimeMillis() + 2_000)
        idleUntil { "more from Bo" in texts(home) }
        // A friend made since shows once the pull has loaded the list again.
        server.befriend(email, BackendServer.Friendship("star-4", "Dee", best = false, since = 0, nick = null))

        pull(home)
        idleUntil { "Dee" in texts(home) }
        assertEquals(listOf("Aria", "Bo", "more from Bo", "2", "Cy", "Dee"), rooms(home))
    }

    @Test
    fun aDeletedLatestMessageGivesWayToTheOneBefore() {
        val home = launchHome()
        artistWrites("star-1", "m-1", "one from Aria")
        artistWrites("star-1", "m-2", "two from Aria")
        idleUntil { "two from Aria" in texts(home) }

        artistDeletes("star-1", "m-2")
        idleUntil { "two from Aria" !in texts(home) }
        assertEquals(listOf("Aria", "1", "Bo", "Cy"), rooms(home))
        // Loaded again, the room's latest is the message before the deleted one.
        pull(home)
        idleUntil { "one from Aria" in texts(home) }
        assertEquals(listOf("Aria", "one from Aria", "1", "Bo", "Cy"), rooms(home))
    }

    @Test
    fun theFavouritesHeadersEditOpensTheFavourites() {
        val home = launchHome()

        val edit = nodes(home, true).single { home.getString(com.mimeza.fromm.R.string.btn_edit) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        shadowOf(home).clearNextStartedActivities()
        edit.config[SemanticsActions.OnClick].action!!()
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(FavoriteActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun withoutATicketAddingAFriendOpensTheTicketList() {
        val home = launchHome()

        shadowOf(home).clearNextStartedActivities()
        home.tap(home.getString(com.mimeza.fromm.R.string.chat_no_friend_add))
        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        val tickets = Robolectric.buildActivity(TicketActivity::class.java, shadowOf(home).nextStartedActivity).setup().also { screens += it }.get()
        idleUntil { "2 friend ticket" in tickets.screenTexts() }
        assertTrue("1 friend ticket" in tickets.screenTexts())
    }
}
