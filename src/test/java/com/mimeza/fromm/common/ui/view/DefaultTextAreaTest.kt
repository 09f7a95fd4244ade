/*
 * Builds DefaultTextArea views from programmatic attribute sets inside a Robolectric Activity. It
 * checks that dibMaxLength cuts the text and that its absence leaves the text whole. It also
 * checks that losing focus ends the error state while an error set under focus stays, and that a
 * disabled area drops its text and keeps its disabled look after a tap.
 */
package com.mimeza.fromm.common.ui.view

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
class DefaultTextAreaTest {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * Unlike the input box helper, this one only idles the looper once and does not wait a fixed
     * delay.
     */
    private fun area(vararg attrs: Pair<Int, String>): DefaultTextArea {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        activity.setTheme(R.style.Theme_FanApp)
        val set = Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build()
        return DefaultTextArea(activity, set).also {
            activity.setContentView(it)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aMaxLengthCutsLongerTextAndNoneLeavesItWhole() {
        // The second area has only a label and no dibMaxLength, so all ten characters stay.
        assertEquals("12345", area(R.attr.dibMaxLength to "5").apply { setInputText("1234567890") }.inputText)
        assertEquals("1234567890", area(R.attr.dibLabelText to "memo").apply { setInputText("1234567890") }.inputText)
    }

    @Test
    fun losingFocusEndsTheErrorState() {
        val area = area(R.attr.dibMaxLength to "200")
        val errorBackground = area.findViewById<View>(R.id.dib_bg_error)!!
        // Switching to ERROR makes the error background visible.
        area.changeState(DefaultTextArea.State.ERROR)
        assertEquals(View.VISIBLE, errorBackground.visibility)
        // Calling onInputFocusLost(false) directly stands for the area losing focus.
        area.onInputFocusLost(false)
        assertEquals(View.GONE, errorBackground.visibility)
    }

    @Test
    fun anErrorSetWhileTheAreaHasFocusStaysShown() {
        val area = area(R.attr.dibMaxLength to "200")
        // a field above the area takes the focus the area gives up
        (area.parent as ViewGroup).addView(EditText(area.context), 0)
        // Focus goes to the area's inner EditText before any error is set.
        area.findViewById<EditText>(R.id.dib_edit_text)!!.requestFocus()
        // A second passes so that delayed focus work runs before the error is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        area.changeState(DefaultTextArea.State.ERROR)
        // Another second passes after the error is set, to show that the error is not cleared
        // later on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(View.VISIBLE, area.findViewById<View>(R.id.dib_bg_error)!!.visibility)
    }

    @Test
    fun aDisabledAreaDropsItsTextAndIgnoresTaps() {
        val area = area(R.attr.dibMaxLength to "200")
        area.setInputText("draft")
        // Switching to DISABLE empties the draft text.
        area.changeState(DefaultTextArea.State.DISABLE)
        assertEquals("", area.inputText)
        // A tap on the click view leaves the disabled background visible, so the tap does not
        // bring the area back.
        area.findViewById<View>(R.id.dib_click_view)!!.performClick()
        assertEquals(View.VISIBLE, area.findViewById<View>(R.id.dib_bg_disabled)!!.visibility)
    }
}
