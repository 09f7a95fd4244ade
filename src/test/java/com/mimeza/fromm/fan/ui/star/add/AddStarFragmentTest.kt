package com.mimeza.fromm.fan.ui.star.add

import testsupport.AppTest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.friends.NormalFriend
import app.friends.NotFriend
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.profile.ProfileActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import repository.ArtiRepository
import java.util.UUID
import testsupport.closeScreens
import testsupport.idleUntil

/**
 * The older add-star sheet as the program opens it: a star's profile (ProfileActivity under
 * FanApplication) whose fan holds a ticket with a free slot, its add button, the sheet, and the
 * star made a friend on the backend replacement (or not, for a nickname with a forbidden word).
 */
@RunWith(RobolectricTestRunner::class)
class AddStarFragmentTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    private val artiRepository get() = component.artiRepositoryImplProvider.get() as ArtiRepository

    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    /** A fan [nickname] holding a one-friend ticket, on the profile of the star [starId]; its add button tapped. */
    private fun openAddSheet(nickname: String, starId: String): Pair<ProfileActivity, AddStarFragment> {
        val email = "star-${UUID.randomUUID()}@example.com"
        signUpFan(email, nickname)
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()
        server.stars[starId] = "Cleo"
        server.ticketsInUse[email] = server.ticketsOnSale.first { it["slot"] == 1 }
        val intent = Intent(app, ProfileActivity::class.java).putExtra(ProfileActivity.KEY_STAR_ID, starId)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Cleo" }

        root.requireViewById<View>(R.id.btn_ok).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<AddStarFragment>().firstOrNull()
        idleUntil { sheet()?.view?.findViewById<View>(R.id.input_nick)?.let { it.findViewById<EditText>(R.id.dib_edit_text)?.text?.isNotEmpty() } == true }
        assertEquals(R.id.navigation_add_star, host.navController.currentDestination?.id)
        return activity to sheet()!!
    }

    @Test
    fun aStarsAddButtonOpensTheSheetAndAddingMakesTheStarAFriend() {
        val (activity, sheet) = openAddSheet("Mira", "star-21")
        val nick = sheet.requireView().requireViewById<View>(R.id.input_nick).requireViewById<EditText>(R.id.dib_edit_text)
        // The fan's nickname is the room nickname offered.
        assertEquals("Mira", nick.text.toString())

        sheet.requireView().requireViewById<View>(R.id.btn_ok).performClick()
        val root = activity.window.decorView
        // Added: the sheet closes and the profile reloads as a friend's (its button opens the chat).
        idleUntil { root.text(R.id.btn_ok) == activity.getString(R.string.profile_main_chat) }
        assertTrue(runBlocking { artiRepository.getFriend("star-21") } is NormalFriend)
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }

    @Test
    fun aRoomNicknameWithAForbiddenWordIsRefusedAndTheStarIsNotAdded() {
        server.forbiddenWords += "spam"
        val (_, sheet) = openAddSheet("Nell", "star-22")
        sheet.requireView().requireViewById<View>(R.id.input_nick).requireViewById<EditText>(R.id.dib_edit_text).setText("spammer")
        sheet.requireView().requireViewById<View>(R.id.btn_ok).performClick()

        idleUntil { sheet.view?.findViewById<View>(R.id.tv_nick_error)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, sheet.requireView().requireViewById<View>(R.id.tv_nick_error).visibility)
        assertTrue(runBlocking { artiRepository.getFriend("star-22") } is NotFriend)
    }
}
