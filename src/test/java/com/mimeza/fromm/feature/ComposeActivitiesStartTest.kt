package com.mimeza.fromm.feature

import testsupport.AppTest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.mimeza.fromm.feature.chat.FanChatActivity
import com.mimeza.fromm.feature.frienddetail.FriendDetailActivity
import com.mimeza.fromm.feature.ticket.TicketActivity
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.closeScreens

/**
 * The Compose activities whose screens take their members and view models from the activity
 * component start under the app's own Application: the fan chat room (its media box screens and
 * profile navigator injected), tickets and friend detail (their NavHost destinations' view models
 * built by the component's factory, not the plain one).
 */
@RunWith(RobolectricTestRunner::class)
class ComposeActivitiesStartTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup().also { screens += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.get().isFinishing)
    }

    private fun intent(type: Class<*>) = Intent(RuntimeEnvironment.getApplication(), type)

    @Test
    fun theChatRoomTicketsAndFriendDetailStart() {
        signUpFan("starts-${UUID.randomUUID()}@example.com")
        start(intent(FanChatActivity::class.java))
        start(intent(TicketActivity::class.java))
        start(intent(FriendDetailActivity::class.java))
    }
}
