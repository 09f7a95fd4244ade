/*
 * Tests the room's nickname, room-name and translation settings screens inside ChatActivity,
 * against the backend replacement. openRoom signs up a fan, befriends an artist on the server and
 * opens ChatActivity on that artist's star_id, with the room fragment replaced by an empty one. It
 * then waits until the view model holds the fan's nick. Each test navigates the activity's nav
 * controller to one settings destination and acts on its views through type and done. It then
 * checks the change on the server's Friendship object and in the activity's view model.
 * Controllers collected in screens are closed after each test.
 */
package com.mimeza.fromm.fan.ui.chat

import testsupport.AppTest
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.fan.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.util.UUID
import testsupport.closeScreens
import testsupport.idleUntil

/**
 * The older chat's settings fragments as ChatActivity hosts them (chat_graph's destinations, their
 * view models from ScreenFactory) over the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSettingsFragmentsTest : AppTest() {
    /**
     * Every controller a test builds is added here, so the After method can close all of them,
     * including any built before a failing assertion.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Runs after each test, passing all collected controllers to closeScreens.
     */
    @After
    fun close() = closeScreens(screens)

    /** The room (chat_graph's start) is not under test here: an empty fragment stands in its place. */
    private object RoomLeftAside : FragmentFactory() {
        // The match is on the fully qualified class name, so only the room is swapped; every other
        // chat_graph destination is still created by the default factory.
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == "com.mimeza.fromm.fan.ui.chat.room.ChatRoomFragment") Fragment() else super.instantiate(classLoader, className)
    }

    /** A fan befriends [friendship]'s artist and opens their room in ChatActivity; it waits for the room's settings. */
    private fun openRoom(friendship: BackendServer.Friendship): ChatActivity {
        // A random address per call keeps each signup distinct from every other test's fan on the
        // shared backend.
        val email = "oldchatsub-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        // Registers the friendship on the server; the next line then clears the friends held in
        // ApiCacheDataSource, so a list cached before this befriending is not what the activity
        // reads.
        server.befriend(email, friendship)
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()
        // The intent's star_id extra names the artist whose room opens; it is the same extra the
        // profile screen's chat button puts on its intent.
        val controller = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("star_id", friendship.starId)).also { screens += it }
        // The factory is set on the created activity before setup(), because setup is what creates
        // the nav host and its start destination; set afterwards, the real room fragment would
        // already exist.
        controller.get().supportFragmentManager.fragmentFactory = RoomLeftAside
        val activity = controller.setup().get()
        // The settings screens are opened only after the view model's chat state carries the fan's
        // nick, so the nickname screen has a value to show.
        idleUntil { activity.getViewModel().chatState.value?.nick?.isNotEmpty() == true }
        return activity
    }

    /**
     * Looks the nav host up again on every call, so it always reflects the current fragment.
     */
    private fun ChatActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.chatNavHostFragment) as NavHostFragment).navController

    /**
     * The nickname and room-name screens both hold an input_box with a dib_edit_text inside, so
     * one helper types into either.
     */
    private fun ChatActivity.type(text: String) =
        window.decorView.requireViewById<View>(R.id.input_box).requireViewById<EditText>(R.id.dib_edit_text).setText(text)

    /**
     * The toolbar's right-hand text acts as the save button; its effects arrive asynchronously, so
     * each caller polls with idleUntil afterwards.
     */
    private fun ChatActivity.done() = window.decorView.requireViewById<View>(R.id.text_toolbar_right).performClick()

    @Test
    fun theNicknameScreenSavesTheTypedNicknameUnlessItHoldsAForbiddenWord() {
        // The test keeps this Friendship and later reads aria.nick, so a nickname the server saves
        // shows up on this very object.
        val aria = BackendServer.Friendship("star-n1", "Aria", best = false, since = 0, nick = "Sunny")
        // Makes "darn" a forbidden word on the server, so the first attempt below is refused.
        server.forbiddenWords += "darn"
        val activity = openRoom(aria)
        // Navigates straight to the destination by id, without using the room's settings menu.
        activity.navController().navigate(R.id.chat_nickname_fragment)
        idleUntil { activity.window.decorView.findViewById<View?>(R.id.input_box) != null }
        val field = activity.window.decorView.requireViewById<View>(R.id.input_box).requireViewById<EditText>(R.id.dib_edit_text)
        // The field is filled with the current nick asynchronously, so the test waits until it
        // reads "Sunny".
        idleUntil { field.text.toString() == "Sunny" }
        assertEquals("Sunny", field.text.toString())

        activity.type("darn fan")
        activity.done()
        idleUntil { activity.window.decorView.requireViewById<View>(R.id.tv_error).visibility == View.VISIBLE }
        // Refused: the error shows, the screen stays and nothing is saved.
        assertEquals(View.VISIBLE, activity.window.decorView.requireViewById<View>(R.id.tv_error).visibility)
        // Still being on the nickname destination shows the refusal did not navigate back.
        assertEquals(R.id.chat_nickname_fragment, activity.navController().currentDestination?.id)
        // The server's Friendship keeps "Sunny", so nothing was saved.
        assertEquals("Sunny", aria.nick)

        activity.type("Moon")
        activity.done()
        // A successful save pops back to the room, which is chat_graph's start.
        idleUntil { activity.navController().currentDestination?.id == R.id.chat_room_fragment }
        assertEquals(R.id.chat_room_fragment, activity.navController().currentDestination?.id)
        // The server now holds the new nick.
        assertEquals("Moon", aria.nick)
        // The activity's view model received it too.
        assertEquals("Moon", activity.getViewModel().chatState.value?.nick)
    }

    @Test
    fun theRoomNameScreenRenamesTheRoom() {
        // The room starts as "Bo's room", so the new name must replace an existing one.
        val bo = BackendServer.Friendship("star-n2", "Bo", best = false, since = 0, nick = "Fan", roomName = "Bo's room")
        val activity = openRoom(bo)
        activity.navController().navigate(R.id.chat_settings_name_fragment)
        idleUntil { activity.window.decorView.findViewById<View?>(R.id.input_box) != null }

        // The typed name replaces whatever the field held before.
        activity.type("Our corner")
        activity.done()
        idleUntil { activity.navController().currentDestination?.id == R.id.chat_room_fragment }

        // The server's Friendship carries the new room name.
        assertEquals("Our corner", bo.roomName)
        // The view model's chat state exposes the room name as name.
        assertEquals("Our corner", activity.getViewModel().chatState.value?.name)
    }

    @Test
    fun theTranslationScreenStoresTheChosenLanguageForTheRoomOnBack() {
        // No roomName is given here; only the translation setting matters.
        val cy = BackendServer.Friendship("star-n3", "Cy", best = false, since = 0, nick = "Fan")
        val activity = openRoom(cy)
        activity.navController().navigate(R.id.chat_translation_fragment)
        val root = activity.window.decorView
        // Waits until the translation fragment's view exists before reaching its switch.
        idleUntil { root.findViewById<View?>(R.id.switch_translation) != null }

        // Turning the switch on is what makes the language list visible, as the wait on the next
        // line expects.
        root.requireViewById<android.widget.CompoundButton>(R.id.switch_translation).isChecked = true
        idleUntil { root.requireViewById<View>(R.id.recycler_language).visibility == View.VISIBLE }
        val list = root.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_language)
        // Waits until more than one row is bound, so the wanted language is among the attached
        // children.
        idleUntil { list.childCount > 1 }
        // Searches only the currently attached rows and picks one by its label text; the !! fails
        // the test if no row carries that label.
        val japanese = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.RadioButton?>(R.id.translation_language) }
            .first { it?.text == "일본어" }!!
        japanese.performClick()
        idleUntil { japanese.isChecked }
        // The choice is stored on leaving the screen, not when the row is clicked; a back press
        // returns to the room.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.navController().currentDestination?.id == R.id.chat_room_fragment }

        assertEquals(R.id.chat_room_fragment, activity.navController().currentDestination?.id)
        // The repository is read directly, keyed by the room id "host-" plus the star id.
        val rooms = component.chatRoomRepositoryImplProvider.get() as com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
        // The store is written asynchronously after the back press, so the test polls until the
        // settings read (true, "ja"): translation on, language "ja".
        idleUntil { runBlocking { rooms.getChatRoomTranslationSettings("host-star-n3") } == (true to "ja") }
        assertEquals(true to "ja", runBlocking { rooms.getChatRoomTranslationSettings("host-star-n3") })
    }
}
