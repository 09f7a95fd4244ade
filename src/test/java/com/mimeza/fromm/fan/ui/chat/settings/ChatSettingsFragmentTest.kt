/*
 * Opens the settings of a star's room the way the app does it: it starts ChatActivity, waits until
 * the view model's chat state has a nickname, taps the toolbar's right button, and waits until the
 * nav controller is on chat_settings_fragment and the list has rows. row() finds a settings row by
 * its title among the list's laid-out children, so it can only reach rows that are on screen. The
 * first test checks the row order and values, then walks the nickname, room name, translation and
 * media rows. The second flips the push switch and reads the result off the Friendship object
 * given to the server.
 */
package com.mimeza.fromm.fan.ui.chat.settings

import testsupport.AppTest
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.chat.ChatActivity
import com.mimeza.fromm.fan.ui.chat.box.ChatBoxFragment
import com.mimeza.fromm.fan.ui.chat.box.ChatBoxFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.texts
import java.util.UUID

/**
 * The older chat room's settings as the program opens them: ChatActivity's room, its settings
 * button, chat_graph's settings list (ChatSettingsViewModel from ScreenFactory 280) over the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSettingsFragmentTest : AppTest() {
    /**
     * Each ActivityController built is collected here so close() can pass them all to
     * closeScreens.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /** A fan befriends [friendship]'s artist, opens their room and taps its settings button. */
    private fun openSettings(friendship: BackendServer.Friendship): ChatActivity {
        val email = "oldchatset-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        // The friends cache is cleared right after befriending, so the room opens after the new
        // friendship is on the server.
        server.befriend(email, friendship)
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()
        val intent = Intent(app, ChatActivity::class.java).putExtra("star_id", friendship.starId)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { screens += it }.get()
        // The settings button is tapped only once the room's state carries a non-empty nickname.
        idleUntil { activity.getViewModel().chatState.value?.nick?.isNotEmpty() == true }
        activity.requireViewById<View>(R.id.img_toolbar_right_button).performClick()
        idleUntil { activity.navController().currentDestination?.id == R.id.chat_settings_fragment }
        // `?: 0` binds tighter than `>`, so a list or adapter that does not exist yet counts as 0
        // items and the wait keeps polling.
        idleUntil { activity.findViewById<RecyclerView>(R.id.recycler_chat_settings)?.adapter?.itemCount ?: 0 > 0 }
        return activity
    }

    private fun ChatActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.chatNavHostFragment) as NavHostFragment).navController

    /**
     * first() throws NoSuchElementException when no laid-out child has the title, for example a
     * row scrolled off screen.
     */
    private fun ChatActivity.row(title: Int): View {
        val list = requireViewById<RecyclerView>(R.id.recycler_chat_settings)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<android.widget.TextView>(R.id.chat_settings_title).text == getString(title) }
    }

    @Test
    fun theSettingsButtonShowsTheRoomsSettingsAndTheMediaRowOpensItsMediaBox() {
        // The nick and roomName are the values the settings rows and the edit screens are expected
        // to show.
        val aria = BackendServer.Friendship("star-s1", "Aria", best = false, since = 0, nick = "Sunny", roomName = "Aria's room")
        val activity = openSettings(aria)
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_chat_settings)
        // Eight rows, in exactly this order.
        assertEquals(
            listOf(R.string.messages, R.string.media, R.string.chat_settings_nickname, R.string.chat_settings_room,
                R.string.chat_settings_translation, R.string.chat_settings_push_alarm, R.string.chat_settings_settings,
                R.string.cs_chat_settings).map(activity::getString),
            list.texts(R.id.chat_settings_title))
        // The value column has other entries too, so this checks only that the nickname and the
        // room name are among them.
        assertTrue(list.texts(R.id.chat_settings_value).containsAll(listOf("Sunny", "Aria's room")))

        // The nickname, room name and translation rows open their screens on the room's own
        // values; back returns to the list.
        for ((title, screen, shown) in listOf(Triple(R.string.chat_settings_nickname, R.id.chat_nickname_fragment, "Sunny"),
            Triple(R.string.chat_settings_room, R.id.chat_settings_name_fragment, "Aria's room"),
            Triple(R.string.chat_settings_translation, R.id.chat_translation_fragment, null))) {
            // Each title is looked up afresh, because the list is rebuilt after every back.
            activity.row(title).performClick()
            idleUntil { activity.navController().currentDestination?.id == screen }
            assertEquals(screen, activity.navController().currentDestination?.id)
            // The translation screen has no dib_edit_text to compare, so its `shown` is null and
            // only the destination is checked.
            if (shown != null) {
                idleUntil { activity.window.decorView.texts(R.id.dib_edit_text) == listOf(shown) }
                assertEquals(listOf(shown), activity.window.decorView.texts(R.id.dib_edit_text))
            }
            activity.onBackPressedDispatcher.onBackPressed()
            // row() needs laid-out children, so the loop waits for the list to refill before the
            // next tap.
            idleUntil { activity.findViewById<RecyclerView>(R.id.recycler_chat_settings)?.childCount ?: 0 > 0 }
        }

        activity.row(R.string.media).performClick()
        idleUntil { activity.navController().currentDestination?.id == R.id.chat_box_fragment }
        // Safe Args classes compare by value: type "audio", then room-<starId> and host-<starId>
        // for this room.
        assertEquals(ChatBoxFragmentArgs("audio", "room-star-s1", "host-star-s1"),
            ChatBoxFragmentArgs.fromBundle(activity.navController().currentBackStackEntry!!.arguments!!))
        val host = activity.supportFragmentManager.findFragmentById(R.id.chatNavHostFragment) as NavHostFragment
        // The box screen is the nav host's primary navigation fragment once its view has been
        // created.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? ChatBoxFragment)?.view != null }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ChatBoxFragment)
    }

    @Test
    fun thePushAlarmSwitchTurnsTheRoomsPushOffOnTheServer() {
        // No roomName here; only the push switch matters.
        val bo = BackendServer.Friendship("star-s2", "Bo", best = false, since = 0, nick = "Fan")
        val activity = openSettings(bo)
        val switch = activity.row(R.string.chat_settings_push_alarm).requireViewById<CompoundButton>(R.id.chat_settings_switch)
        // Push starts switched on for a new friendship.
        assertTrue(switch.isChecked)

        switch.performClick()
        // bo is the same Friendship object the server was given, so the server's change to
        // pushEnabled is read straight off it.
        idleUntil { !bo.pushEnabled }
        assertFalse(bo.pushEnabled)
    }
}
