/*
 * Renders DefaultDialogBodyContent in a Robolectric ComponentActivity and reads the unmerged
 * Compose semantics tree. It checks which texts and clickable nodes appear and which callback a
 * click runs. As the tests use it, the arguments are title, annotated body, plain body, cancel
 * text, cancel callback, confirm callback and confirm text.
 */
package com.mimeza.fromm.common.compose.components.dialog

import testsupport.all
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.closeScreens
import testsupport.composeRoot

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultDialogBodyContentTest {

    /**
     * Every controller built here is added to this list so that close can shut it down after the
     * test.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * The activity is built and brought up with setup() as each test instance is created.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()

    /** The screen closes and its frames run out: a frame still pending (a click's ripple) would leave Compose's main dispatcher waiting in the next test. */
    @org.junit.After
    fun close() = closeScreens(screens)


    /**
     * Collects every Text entry in tree order, so the assertions also fix the order in which the
     * texts appear.
     */
    private fun texts(): List<String> = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        .all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Keeps the nodes that carry an OnClick action, in tree order.
     */
    private fun clickable(): List<SemanticsNode> = composeRoot(activity.window.decorView)!!.semanticsOwner
        .unmergedRootSemanticsNode.all().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun annotatedBodyWinsAndAnEmptyTitleAndCancelTextAreLeftOut() {
        var confirmed = 0
        activity.setContent {
            DefaultDialogBodyContent("", AnnotatedString("rich body"), "plain body", "", {}, { confirmed++ }, "OK")
        }
        // Idling the main looper lets composition and layout run before the semantics tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The plain body is not shown when an annotated body is given, and the empty title and
        // empty cancel text produce no text node.
        assertEquals(listOf("rich body", "OK"), texts())
        val buttons = clickable()
        // Only the confirm button is clickable, so invoking it must reach the confirm callback.
        assertEquals(1, buttons.size)
        buttons.single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, confirmed)
    }

    @Test
    fun titleBodyAndBothButtonsShowWhenGiven() {
        var cancelled = 0
        activity.setContent {
            DefaultDialogBodyContent("Title", null, "Body", "Cancel", { cancelled++ }, {}, "OK")
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Title", "Body", "Cancel", "OK"), texts())
        // Cancel precedes OK in the tree, so the first clickable node is the cancel button.
        clickable().first().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, cancelled)
    }
}
