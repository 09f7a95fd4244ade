/*
 * Runs the profile screen in a Robolectric activity and drives it through its Compose semantics
 * tree instead of touch input. A fresh account named Nova is signed up first. Clickable nodes are
 * then found by the text they contain, and their click and set-text actions are invoked directly.
 * Each step waits with idleUntil for the screen to settle. The saved result is read back through
 * the fan repository taken from the component.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.mimeza.fromm.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import repository.AuthRepository
import repository.FanRepository
import testsupport.closeScreens
import testsupport.composeRoot
import testsupport.idleUntil
import java.util.UUID
import testsupport.AppTest

/**
 * My profile as the program opens it (ProfileNavigator's "editMode" extra), under the app's own
 * Application and component: an editor opens from the profile, refuses an empty nickname, hands a
 * new one (and a birthday) back to the profile, and the profile's save sends them to the backend.
 */
@RunWith(RobolectricTestRunner::class)
class MyProfileActivityTest : AppTest() {
    /**
     * Each controller built in a test is added here so that closeScreens can finish it after the
     * test, whether the test passed or failed.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * Flattens a node and all its descendants depth-first, parent before children; for a root with
     * children A and B, the list is the root, then A's subtree, then B's subtree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /**
     * Reads the unmerged tree so that texts inside a clickable row stay on their own child nodes;
     * the !! fails the test at once if no Compose root is attached to the window.
     */
    private fun nodes(activity: MyProfileActivity) = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()
    /**
     * Collects every text string on screen; a node may carry several Text entries, and nodes
     * without one add nothing because of orEmpty.
     */
    private fun texts(activity: MyProfileActivity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    /**
     * Returns the first clickable node whose own subtree holds a node with exactly this text; with
     * preorder flattening that is the outermost such ancestor. Throws NoSuchElementException when
     * nothing matches.
     */
    private fun button(activity: MyProfileActivity, text: String) = nodes(activity).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
        n.all().any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }

    @Test
    fun theNicknameEditorOpensFromTheProfileAndItsNicknameIsSaved() {
        // runBlocking is needed because signUp suspends; the random email keeps each run from
        // colliding with an earlier sign-up, and Nova is the nickname the profile must show first.
        runBlocking {
            (component.authRepositoryImplProvider.get() as AuthRepository)
                .signUp("myprofile-${UUID.randomUUID()}@example.com", "secret-1", UUID.randomUUID().toString(), "Nova", true, "", 2000)
        }
        val intent = Intent(app, MyProfileActivity::class.java).putExtra("editMode", true)
        // setup moves the activity through create, start and resume, so its Compose content is
        // attached before any node is read.
        val activity = Robolectric.buildActivity(MyProfileActivity::class.java, intent).setup().also { screens += it }.get()
        val nickname = activity.getString(R.string.profile_edit_label_nickname)
        val save = activity.getString(R.string.edit_profile_save)
        // The profile counts as loaded once the sign-up nickname is on screen.
        idleUntil { "Nova" in texts(activity) }

        // Invoking the OnClick action runs the same lambda a tap would.
        button(activity, nickname).config[SemanticsActions.OnClick].action!!()
        // The editor is recognised as the first node that accepts SetText; the profile has none,
        // so null means the editor is closed.
        fun field() = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Also waiting for the nickname label to vanish tells the editor apart from the profile,
        // which shows that label.
        idleUntil { field() != null && nickname !in texts(activity) }
        field()!!.config[SemanticsActions.SetText].action!!(AnnotatedString(""))
        idleUntil { SemanticsProperties.Disabled in button(activity, save).config }
        assertTrue(SemanticsProperties.Disabled in button(activity, save).config) // an empty nickname can't be done
        field()!!.config[SemanticsActions.SetText].action!!(AnnotatedString("Lumen"))
        idleUntil { SemanticsProperties.Disabled !in button(activity, save).config }
        // The editor's save uses the same string as the profile's save, so button is looked up
        // again after each screen change rather than kept.
        button(activity, save).config[SemanticsActions.OnClick].action!!()

        // Back on the profile with the new nickname; the birthday editor's date shows there too.
        idleUntil { "Lumen" in texts(activity) && nickname in texts(activity) }
        assertTrue("Lumen" in texts(activity))
        button(activity, activity.getString(R.string.profile_edit_label_birthday)).config[SemanticsActions.OnClick].action!!()
        idleUntil { field() != null }
        // The birthday is typed as plain year-month-day text, the same string the profile then
        // shows and the backend returns.
        field()!!.config[SemanticsActions.SetText].action!!(AnnotatedString("1999-03-04"))
        button(activity, save).config[SemanticsActions.OnClick].action!!()
        // field() == null confirms that the birthday editor has closed before the profile's own
        // save is pressed.
        idleUntil { "1999-03-04" in texts(activity) && field() == null }
        // The profile's save sends them to the backend.
        button(activity, save).config[SemanticsActions.OnClick].action!!()
        val fans = component.fanRepositoryImplProvider.get() as FanRepository
        // The save completes asynchronously, so the stored profile is polled until the nickname
        // changes; runBlocking is needed because getFanProfile suspends.
        idleUntil { runBlocking { fans.getFanProfile(true, false).nickname } == "Lumen" }
        assertEquals("Lumen" to "1999-03-04", runBlocking { fans.getFanProfile(true, false).let { it.nickname to it.birthDate } })
    }
}
