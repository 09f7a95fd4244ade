/*
 * Builds DefaultInputBox views from programmatic attribute sets inside a Robolectric Activity. It
 * checks the input filtering set by the dibAlphaNumericOrSymbols and dibMaxLength attributes, that
 * losing focus ends the error state while an error shown under focus stays, and that disabling the
 * box clears its text.
 */
package com.mimeza.fromm.common.ui.view

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.mimeza.fromm.fan.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.closeScreens
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultInputBoxTest {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * Each pair is an attribute id and its string value. They are built into an AttributeSet and
     * passed to the two-argument constructor as if the box were inflated from XML, after the app
     * theme has been set on the activity.
     */
    private fun box(vararg attrs: Pair<Int, String>): DefaultInputBox {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        activity.setTheme(R.style.Theme_FanApp)
        val set = Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build()
        return DefaultInputBox(activity, set).also {
            // the box finishes its set-up 300ms after it is shown in a window
            activity.setContentView(it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    @Test
    fun anAlphaNumericBoxTakesOnlyAsciiLettersDigitsAndSymbols() {
        val box = box(R.attr.dibAlphaNumericOrSymbols to "true")
        // The space and the non-ASCII character are dropped, while the letters, the digit and "!"
        // are kept.
        box.setInputText("ab c\uD55C1!")
        assertEquals("abc1!", box.inputText)
    }

    @Test
    fun aMaxLengthCutsLongerInput() {
        val box = box(R.attr.dibMaxLength to "6")
        // Ten digits are cut to the first six.
        box.setInputText("1234567890")
        assertEquals("123456", box.inputText)
    }

    @Test
    fun losingFocusEndsTheErrorStateAndDisablingClearsTheText() {
        // A limit of 20 keeps the short text whole, so clearing it on disable is what the last
        // assertion sees.
        val box = box(R.attr.dibMaxLength to "20")
        val errorBackground = box.findViewById<View>(R.id.dib_bg_error)!!
        box.showError()
        assertEquals(View.VISIBLE, errorBackground.visibility)
        // Calling onFocusChanged(false) directly stands for the box losing focus.
        box.onFocusChanged(false)
        assertEquals(View.GONE, errorBackground.visibility)

        box.setInputText("typed")
        // Switching to DISABLE empties the text.
        box.setState(DefaultInputBox.State.DISABLE)
        assertEquals("", box.inputText)
    }

    @Test
    fun anErrorShownWhileTheBoxHasFocusStaysShown() {
        val box = box(R.attr.dibMaxLength to "20")
        // Focus goes to the inner EditText, so the error is shown while the box has focus.
        box.findViewById<EditText>(R.id.dib_edit_text)!!.requestFocus()
        box.showError()
        // A second passes and the error background is still visible, so neither focus nor time
        // alone hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(View.VISIBLE, box.findViewById<View>(R.id.dib_bg_error)!!.visibility)
    }
}
