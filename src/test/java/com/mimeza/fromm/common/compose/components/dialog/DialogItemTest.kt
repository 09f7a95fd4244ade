/*
 * Drives a BaseActivity subclass whose content shows two dialogs, one after the other, through
 * DialogController. The test reads the Compose semantics in the latest Android dialog window. It
 * checks that only the newer dialog shows, that a button runs its own callback and uncovers the
 * older dialog, and that no dialog is left showing once the last button is pressed.
 */
package com.mimeza.fromm.common.compose.components.dialog

import testsupport.all
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ui.text.PlainText
import testsupport.closeScreens
import testsupport.composeRoot

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogItemTest {
    /**
     * Records each button callback in clicks, in order, so the test can tell which dialog's button
     * ran.
     */
    class TwoDialogsActivity : BaseActivity() {
        val clicks = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, the point at which Android expects a theme
            // to be in place.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        @Composable
        override fun Content(dialogController: DialogController, snackBarHostState: SnackBarHostState) {
            // A LaunchedEffect keyed on Unit runs once, on first composition, so each dialog is
            // shown once, and "second" is shown after "first".
            LaunchedEffect(Unit) {
                dialogController.show(CustomContent(body = PlainText("first"), confirmText = PlainText("OK"), onConfirmClick = { clicks += "first ok" }))
                dialogController.show(
                    CustomContent(
                        body = PlainText("second"), confirmText = PlainText("OK"), cancelText = PlainText("No"),
                        onConfirmClick = { clicks += "second ok" }, onCancelClick = { clicks += "second no" },
                    )
                )
            }
        }
    }

    private val screens = mutableListOf<ActivityController<*>>()

    /** The screens close and their frames run out. */
    @After
    fun close() = closeScreens(screens)


    /**
     * Reads from the most recently created dialog's window and finds the Compose root in its decor
     * view.
     */
    private fun dialogNodes() = composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!
        .semanticsOwner.unmergedRootSemanticsNode.all()

    private fun texts() = dialogNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Picks the first clickable node whose subtree holds the text, because a button's label can
     * sit in a child node rather than in the clickable node itself.
     */
    private fun click(text: String) {
        dialogNodes().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.all().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling lets the dialog close and the content recompose before the next read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theScreensLatestDialogShowsAndAButtonRunsItsClickThenUncoversTheOneBelow() {
        val activity = Robolectric.buildActivity(TwoDialogsActivity::class.java).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the newer dialog's body, cancel text and confirm text are found, in that order; the
        // older dialog's texts are not.
        assertEquals(listOf("second", "No", "OK"), texts())

        click("No")
        assertEquals(listOf("second no"), activity.clicks)
        // Pressing No runs only the second dialog's cancel callback, after which the first
        // dialog's texts are what the latest dialog shows.
        assertEquals(listOf("first", "OK"), texts())

        click("OK")
        assertEquals(listOf("second no", "first ok"), activity.clicks)
        // After the first dialog's OK, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
