package com.mimeza.fromm.feature.fan.home

import android.content.Intent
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

/**
 * The home as the launcher opens it for a signed-in fan with three artist friends and the operator's
 * banner: the list refreshes once shown, so messages that come in show as their room's latest with its
 * unread count; the banner is an image; the favourites' edit control opens the favourites; without a
 * ticket, adding a friend opens the tickets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class FanHomeActivityTest : AppTest() {
    private val email = "newhome-${UUID.randomUUID()}@example.com"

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

    /** An artist's message in their room, as the chat's Firestore holds it. */
    private fun artistWrites(starId: String, id: String, content: String) {
        val at = Timestamp(Date(System.currentTimeMillis() + 1_000))
        Firebase.firestore("chat" + server.userId(email)).collection("chat/host-$starId/messages").document(id).set(mapOf(
            "hostChatRoomId" to "host-$starId", "messageId" to id, "userId" to starId, "userType" to "star",
            "content" to content, "createdAt" to at, "updatedAt" to at))
    }

    @Test
    fun messagesThatComeInShowAsTheirRoomsLatestWithItsUnreadCountAndTheBannerIsAnImage() {
        val home = launchHome()

        artistWrites("star-1", "m-1", "hello from Aria")
        artistWrites("star-2", "m-2", "first from Bo")
        artistWrites("star-2", "m-3", "more from Bo")
        idleUntil { "more from Bo" in texts(home) && "hello from Aria" in texts(home) }

        // The rooms (after the friends): each name, its latest message, its unread count.
        val rooms = texts(home).let { it.subList(it.lastIndexOf("Aria"), it.size) }
        assertEquals(listOf("Aria", "hello from Aria", "1", "Bo", "more from Bo", "2", "Cy"), rooms)
        assertTrue(nodes(home, true).any { it.config.getOrNull(SemanticsProperties.Role) == Role.Image && SemanticsActions.OnClick in it.config })
        assertTrue("https://example.com/event" !in texts(home))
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
