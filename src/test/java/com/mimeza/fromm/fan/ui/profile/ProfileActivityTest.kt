/*
 * Runs ProfileActivity under Robolectric for a freshly signed-up fan. Each test first seeds the
 * test backend through server's stars, friendships or forbidden words, or through FanRepository.
 * It then builds the activity, with KEY_STAR_ID for a friend's profile, and waits until
 * tv_nickname shows the expected name before acting. Plain views are found by id in the decor view
 * and list rows by their label text, Compose content through its semantics tree, and dialogs and
 * the more sheet among the nav host's child fragments. Results are checked on screen and again by
 * reading the backend through the repositories.
 */
package com.mimeza.fromm.fan.ui.profile

import testsupport.all
import testsupport.AppTest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.fan.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.friends.NotFriend
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.fan.ui.profile.more.ProfileMoreBottomSheetFragment
import repository.ArtiRepository
import repository.FanRepository
import java.util.UUID
import testsupport.closeScreens
import testsupport.idleUntil
import testsupport.composeRoot

/**
 * The older profile as the program opens it (ProfileActivity, its activity-scoped view model from
 * ScreenFactory, profile_graph) over the backend replacement: the fan's own profile, a friend's
 * profile, and the nickname edit saved through the backend (or refused for a forbidden word).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest : AppTest() {
    /**
     * Every controller a test builds goes here, so close() can close them all after the test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * A getter, so each use asks the component's provider again instead of keeping one instance.
     */
    private val fanRepository get() = component.fanRepositoryImplProvider.get() as FanRepository

    /**
     * Each call signs up a new fan under a UUID email and clears the friends cached in
     * ApiCacheDataSource, so the profile's friend data comes from what the test sets on the
     * server. The email is returned so friendships can be attached to this fan.
     */
    private fun signUp(nickname: String): String {
        val email = "oldprofile-${UUID.randomUUID()}@example.com"
        signUpFan(email, nickname)
        (component.apiCacheDataSourceProvider.get() as ApiCacheDataSource).clearFriends()
        return email
    }

    /**
     * Returns null when the view is not in the tree, so it can be used inside idleUntil conditions
     * before the screen is laid out.
     */
    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    /** The edit screen's row labelled [label] (as laid out). */
    private fun View.editRow(label: Int): View? = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_profile_edit)
        ?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { it.text(R.id.tv_profile_info_label) == context.getString(label) } }

    /** Opens the edit screen from the own profile, then the row labelled [label]. */
    private fun openEditRow(root: View, label: Int) {
        // On the own profile this toolbar text opens the edit screen; inside an editor the same id
        // acts as OK.
        root.requireViewById<View>(R.id.text_toolbar_right).performClick()
        // editRow searches only the RecyclerView's laid-out children, so a row scrolled off screen
        // is not found.
        idleUntil { root.editRow(label) != null }
        root.editRow(label)!!.performClick()
    }

    /** Opens the edit screen from the own profile, then the nickname editor, and types [nickname] and OK. */
    private fun enterNickname(root: View, nickname: String) {
        openEditRow(root, R.string.profile_edit_label_nickname)
        // The field is on screen (below the status bar's strip, not squeezed out by it).
        idleUntil { root.findViewById<View>(R.id.input_nick)?.getGlobalVisibleRect(android.graphics.Rect()) == true }
        // input_nick is a compound view; the text goes into the dib_edit_text inside it.
        root.requireViewById<View>(R.id.input_nick).requireViewById<EditText>(R.id.dib_edit_text).setText(nickname)
        root.requireViewById<View>(R.id.text_toolbar_right).performClick()
    }

    @Test
    fun myProfileShowsTheBackendsProfileAndANewNicknameIsSavedThroughTheBackend() {
        signUp("Nova")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Nova" }
        assertEquals("Nova", root.text(R.id.tv_nickname))

        enterNickname(root, "Lumen")
        // Both the save button and the nickname row showing "Lumen" mean the editor has closed
        // back to the edit screen, with the value not yet saved.
        idleUntil { root.findViewById<View>(R.id.btn_profile_edit_save) != null && root.editRow(R.string.profile_edit_label_nickname)?.text(R.id.tv_profile_info_value) == "Lumen" }
        // Only this save sends the nickname; the next test shows that leaving without it drops the
        // change.
        root.requireViewById<View>(R.id.btn_profile_edit_save).performClick()

        // Saved: the server holds the new nickname and the main screen shows it again.
        idleUntil { root.text(R.id.tv_nickname) == "Lumen" }
        assertEquals("Lumen", root.text(R.id.tv_nickname))
        assertEquals("Lumen", runBlocking { fanRepository.getFanProfile(true, false).nickname })
    }

    @Test
    fun leavingTheEditScreenWithAnUnsavedNicknameAsksAndLeavingDropsIt() {
        signUp("Nova")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Nova" }
        enterNickname(root, "Lumen")
        idleUntil { root.editRow(R.string.profile_edit_label_nickname)?.text(R.id.tv_profile_info_value) == "Lumen" }

        // Backing out with an unsaved change adds a DefaultDialog to the nav host's child
        // fragments instead of leaving at once.
        root.requireViewById<View>(R.id.btn_profile_edit_back).performClick()
        val fragments = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment).childFragmentManager
        idleUntil { fragments.fragments.any { it is DefaultDialog } }
        val dialog = fragments.fragments.first { it is DefaultDialog } as DefaultDialog
        assertEquals("ProfileEditExit", dialog.dialogTag)

        // The confirm handler is called directly on the dialog rather than through a tap on its
        // button.
        dialog.onClickConfirm(dialog)
        // Left without saving: the main screen and the server keep the old nickname.
        idleUntil { root.text(R.id.tv_nickname) == "Nova" && root.findViewById<View>(R.id.recycler_profile_edit) == null }
        assertEquals("Nova", root.text(R.id.tv_nickname))
        assertEquals("Nova", runBlocking { fanRepository.getFanProfile(true, false).nickname })
    }

    @Test
    fun theProfileImageOpensItsDetail() {
        signUp("Olive")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Olive" }

        root.requireViewById<View>(R.id.img_profile).performClick()
        // The nav host's controller is read to check that the tap moved to the image detail
        // destination.
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment).navController
        idleUntil { navController.currentDestination?.id == R.id.navigation_profile_image_detail }
        assertEquals(R.id.navigation_profile_image_detail, navController.currentDestination?.id)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theGenderEditorChecksOnlyTheChosenGenderAndItIsSaved() {
        signUp("Pia")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Pia" }
        openEditRow(root, R.string.profile_edit_label_gender)
        // A lambda rather than a value, so each call finds the RecyclerView that is on screen at
        // that moment.
        val list = { root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_gender) }
        // One isChecked flag per laid-out row, or null while the list is absent.
        fun checks() = list()?.let { r -> (0 until r.childCount).map { r.getChildAt(it).requireViewById<android.widget.CheckBox>(R.id.cb_checkbox).isChecked } }
        idleUntil { checks()?.size == 2 }

        // Tapping the second row and then the first moves the only check between them, [false,
        // true] and then [true, false].
        list()!!.getChildAt(1).performClick()
        idleUntil { checks() == listOf(false, true) }
        list()!!.getChildAt(0).performClick()
        idleUntil { checks() == listOf(true, false) }
        assertEquals(listOf(true, false), checks())

        root.requireViewById<View>(R.id.text_toolbar_right).performClick()
        idleUntil { root.findViewById<View>(R.id.btn_profile_edit_save) != null }
        root.requireViewById<View>(R.id.btn_profile_edit_save).performClick()
        // The nickname view coming back means the save returned to the main profile.
        idleUntil { root.findViewById<View>(R.id.tv_nickname) != null }
        // The first row, left checked, is stored on the backend as FEMALE.
        idleUntil { runBlocking { fanRepository.getFanProfile(true, false).gender } == com.mimeza.fromm.fan.model.Profile.Gender.FEMALE }
        assertEquals(com.mimeza.fromm.fan.model.Profile.Gender.FEMALE, runBlocking { fanRepository.getFanProfile(true, false).gender })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theGenderEditorsOkWithoutANewChoiceKeepsTheFansGender() {
        signUp("Rae")
        // The fan is stored as MALE on the backend before the screen opens, so the editor starts
        // from that gender.
        runBlocking { fanRepository.updateFanProfile(fanRepository.getFanProfile(true, false).copy(gender = com.mimeza.fromm.fan.model.Profile.Gender.MALE)) }
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Rae" }
        openEditRow(root, R.string.profile_edit_label_gender)
        idleUntil { root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_gender)?.childCount == 2 }

        // OK is tapped without touching any row, so the edit row must still show the male label.
        root.requireViewById<View>(R.id.text_toolbar_right).performClick()
        val male = app.getString(R.string.profile_gender_male)
        idleUntil { root.editRow(R.string.profile_edit_label_gender)?.text(R.id.tv_profile_info_value) == male }
        assertEquals(male, root.editRow(R.string.profile_edit_label_gender)?.text(R.id.tv_profile_info_value))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aCountryChosenFromTheListIsSaved() {
        signUp("Quinn")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Quinn" }
        openEditRow(root, R.string.profile_edit_label_country)
        val list = { root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_country) }
        // More than 100 adapter items means the whole country list has loaded, not just its
        // header.
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 100 }

        // The rows: the header, then every country by its name.
        val items = (list()!!.adapter as listadapter.ChatAdapter).let { a -> (0 until a.itemCount).map { a.differ.currentList[it] } }
        // The header takes position 0, so each country's list index is one more than its place
        // among the countries.
        assertTrue(items.first() is item.CountryHeaderItem)
        val france = items.indexOfFirst { it is item.CountryItem && it.code == "FR" }
        // Rows are searched only among laid-out children, so the list is first scrolled to
        // France's adapter index.
        list()!!.scrollToPosition(france)
        fun franceRow() = list()!!.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { it.text(R.id.tv_checkbox_title) == "France" } }
        idleUntil { franceRow() != null }
        franceRow()!!.performClick()
        idleUntil { franceRow()?.findViewById<android.widget.CheckBox>(R.id.cb_checkbox)?.isChecked == true }

        root.requireViewById<View>(R.id.text_toolbar_right).performClick()
        idleUntil { root.findViewById<View>(R.id.btn_profile_edit_save) != null }
        // The edit row shows the name "France", while the backend check below expects the code
        // "FR".
        assertEquals("France", root.editRow(R.string.profile_edit_label_country)?.text(R.id.tv_profile_info_value))
        root.requireViewById<View>(R.id.btn_profile_edit_save).performClick()
        idleUntil { runBlocking { fanRepository.getFanProfile(true, false).country } == "FR" }
        assertEquals("FR", runBlocking { fanRepository.getFanProfile(true, false).country })
    }

    @Test
    fun aNicknameHoldingAForbiddenWordIsRefusedAndNotSaved() {
        // "spammy" contains the forbidden word, so the nickname is refused even though it is not
        // exactly "spam".
        server.forbiddenWords += "spam"
        signUp("Iris")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Iris" }

        enterNickname(root, "spammy")
        // The test waits only for the editor's tv_error; the backend check below shows nothing was
        // saved.
        idleUntil { root.findViewById<View>(R.id.tv_error)?.visibility == View.VISIBLE }

        // The editor stays open with its error; nothing reached the server.
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.tv_error).visibility)
        assertEquals("Iris", runBlocking { fanRepository.getFanProfile(true, false).nickname })
    }

    @Test
    fun aFriendsProfileShowsTheArtistAndItsChatButtonOpensTheRoom() {
        val email = signUp("Juno")
        // The star gets its name on the server, then a plain friendship (best = false, since = 0)
        // with the fan just signed up.
        server.stars["star-7"] = "Aria"
        server.befriend(email, BackendServer.Friendship("star-7", "Aria", best = false, since = 0, nick = null))
        val intent = Intent(app, ProfileActivity::class.java).putExtra(ProfileActivity.KEY_STAR_ID, "star-7")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Aria" }

        // The friend's profile shows btn_ok, and a tap on it starts ChatActivity with the star's
        // id under "star_id".
        assertTrue(root.requireViewById<View>(R.id.btn_ok).visibility == View.VISIBLE)
        assertEquals("Aria", root.text(R.id.tv_nickname))
        root.requireViewById<View>(R.id.btn_ok).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.mimeza.fromm.fan.ui.chat.ChatActivity::class.java.name, started.component?.className)
        assertEquals("star-7", started.getStringExtra("star_id"))
    }

    /** A friend's profile, its more sheet's goodbye tapped: the dialog the profile then shows. */
    private fun sayGoodbyeThroughTheMoreSheet(starId: String, since: Long): Pair<ProfileActivity, DefaultDialog> {
        // The since value passed in decides which dialog the goodbye leads to: 0 gives
        // "ProfileRemoveFriend", the current time gives "CannotRemoveFriendPopup".
        val email = signUp("Kai")
        server.stars[starId] = "Bo"
        server.befriend(email, BackendServer.Friendship(starId, "Bo", best = false, since = since, nick = null))
        val intent = Intent(app, ProfileActivity::class.java).putExtra(ProfileActivity.KEY_STAR_ID, starId)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Bo" }
        val fragments = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment).childFragmentManager
        // Returns the first child fragment of the nav host that matches, or null, so it can serve
        // in idleUntil.
        fun find(predicate: (Fragment) -> Boolean) = fragments.fragments.firstOrNull(predicate)

        // img_more opens ProfileMoreBottomSheetFragment, whose rows sheetRow finds by their text.
        root.requireViewById<View>(R.id.img_more).performClick()
        // The goodbye row, by its word.
        idleUntil { sheetRow(activity, activity.getString(R.string.btn_goodbye)) != null }
        sheetRow(activity, activity.getString(R.string.btn_goodbye))!!.performClick()
        idleUntil { find { it is DefaultDialog } != null }
        return activity to find { it is DefaultDialog } as DefaultDialog
    }

    @Test
    fun aFriendsGoodbyeFromTheMoreSheetEndsTheFriendshipOnTheBackend() {
        val (activity, dialog) = sayGoodbyeThroughTheMoreSheet("star-8", since = 0)
        assertEquals("ProfileRemoveFriend", dialog.dialogTag)

        // Confirming the dialog ends the friendship and closes the profile; getFriend then answers
        // NotFriend.
        dialog.onClickConfirm(dialog)
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val relation = runBlocking { (component.artiRepositoryImplProvider.get() as ArtiRepository).getFriend("star-8") }
        assertTrue(relation is NotFriend)
    }

    /**
     * Empty when the view holds no Compose root, so texts() gives an empty list before the info
     * screen appears.
     */
    private fun nodes(root: View) = composeRoot(root)?.semanticsOwner?.unmergedRootSemanticsNode?.all().orEmpty()
    /**
     * Gathers the Text values of every unmerged semantics node, so a phrase can be found wherever
     * it sits in the tree.
     */
    private fun texts(root: View) = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    @Test
    fun aBestFriendsInfoFromTheMoreSheetShowsTheBackendsRenewalAndTurnsItOnAndOffThere() {
        val email = signUp("Kai")
        server.stars["star-5"] = "Bo"
        // The test keeps this same Friendship object, and the asserts below read autoRenewal from
        // it after the screen changes it on the server.
        val friendship = BackendServer.Friendship("star-5", "Bo", best = true, since = 0, nick = null).apply { autoRenewal = false }
        server.befriend(email, friendship)
        val intent = Intent(app, ProfileActivity::class.java).putExtra(ProfileActivity.KEY_STAR_ID, "star-5")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Bo" }
        root.requireViewById<View>(R.id.img_more).performClick()
        idleUntil { sheetRow(activity, activity.getString(R.string.best_friend_profile_setting)) != null }
        sheetRow(activity, activity.getString(R.string.best_friend_profile_setting))!!.performClick()

        val off = activity.getString(R.string.best_friend_auto_renewal_off)
        idleUntil { off in texts(root) }
        assertTrue(off in texts(root))
        // The node tagged "bff:autoRenewalOn" is clicked through its OnClick action directly,
        // without a touch event.
        nodes(root).single { it.config.getOrNull(SemanticsProperties.TestTag) == "bff:autoRenewalOn" }.config[SemanticsActions.OnClick].action!!()
        val on = activity.getString(R.string.best_friend_auto_renewal_on)
        idleUntil { on in texts(root) }
        assertTrue(on in texts(root))
        // The backend's friendship now has autoRenewal set, not only the text on screen.
        assertTrue(friendship.autoRenewal)

        // Revoking asks first; confirmed, the backend turns it off and the screen says so.
        nodes(root).single { it.config.getOrNull(SemanticsProperties.TestTag) == "bff:autoRenewalOff" }.config[SemanticsActions.OnClick].action!!()
        val fragments = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment).childFragmentManager
        idleUntil { fragments.fragments.any { it is DefaultDialog } }
        val dialog = fragments.fragments.first { it is DefaultDialog } as DefaultDialog
        // Turning renewal off goes through this confirmation dialog first.
        assertEquals("AutoRenewalPopup", dialog.dialogTag)
        dialog.onClickConfirm(dialog)
        // Both must hold: the backend flag is cleared and the screen shows the off text again.
        idleUntil { !friendship.autoRenewal && off in texts(root) }
        assertTrue(off in texts(root))
    }

    /** The more sheet's row showing [word] (in the sheet's own window): the clickable view a finger on the word reaches. */
    private fun sheetRow(activity: ProfileActivity, word: String): View? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_profile) as NavHostFragment).childFragmentManager.fragments
            .firstOrNull { it is ProfileMoreBottomSheetFragment }?.view?.let { sheet ->
                arrayListOf<View>().also { sheet.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }
                    ?.let { w -> generateSequence(w) { if (it === sheet) null else it.parent as? View }.firstOrNull { it.isClickable } }
            }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePhoneRowOpensTheOlderPhoneScreenOnTheFansNumber() {
        signUp("Lia")
        // The number is stored with "KR" and "+82" before the screen opens, so the phone row has
        // something to pass on.
        runBlocking { fanRepository.updateMarketingInfo(false, "KR", "+82", "01012345678") }
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().also { screens += it }.get()
        val root = activity.window.decorView
        idleUntil { root.text(R.id.tv_nickname) == "Lia" }
        // The phone row does not open an editor inside the profile; it starts PhoneActivity.
        openEditRow(root, R.string.profile_edit_label_phone)

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(com.mimeza.fromm.fan.ui.phone.PhoneActivity::class.java.name, started.component?.className)
        // The stored number, country and calling code arrive as the extras phoneNumber,
        // phoneCountryCode and phoneCode.
        assertEquals(listOf("01012345678", "KR", "+82"), listOf("phoneNumber", "phoneCountryCode", "phoneCode").map { started.getStringExtra(it) })
    }

    @Test
    fun aFriendAddedWithinADayCannotBeSaidGoodbyeTo() {
        // Making the friend at the current time puts the goodbye inside the first day.
        val (activity, dialog) = sayGoodbyeThroughTheMoreSheet("star-9", since = System.currentTimeMillis())
        // The production build holds a goodbye back for a day after the friend was added.
        assertEquals("CannotRemoveFriendPopup", dialog.dialogTag)
        // The refusal leaves the profile open.
        assertTrue(!activity.isFinishing)
    }
}
