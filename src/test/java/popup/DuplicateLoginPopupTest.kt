/*
 * Checks that a ConfirmDialogFragment configured with an empty cancel label lands on the activity
 * that ActivityTracker reports as current, hides its cancel button and removes itself when confirm
 * is clicked. Two Host activities are built and the first is paused, so the tracker has to pick
 * the second. The main looper is idled after show and after the click because fragment
 * transactions run asynchronously. Each controller is added to screens so that close can tear it
 * down after the test.
 */
package popup

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.DialogBinding
import effect.ConfirmEffect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import tracker.ActivityTracker
import testsupport.closeScreens

// The duplicate-login popup goes to the activity last resumed, shows only its confirm button (the
// cancel text is left empty) and closes through the confirm action.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DuplicateLoginPopupTest {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * Sets an AppCompat theme before super.onCreate, because AppCompatActivity requires one when
     * it creates its window.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun showsOnTheResumedActivityWithOnlyConfirm() {
        // Registered before any activity is built, so the tracker receives the lifecycle callbacks
        // of both hosts.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker)
        // This first screen is paused right after setup, so it is no longer the resumed activity.
        screens += Robolectric.buildActivity(Host::class.java).setup().pause()
        val front = Robolectric.buildActivity(Host::class.java).setup().also { screens += it }.get()
        val activity = ActivityTracker.currentActivity() as AppCompatActivity
        assertSame(front, activity)

        val dialog = ConfirmDialogFragment().apply {
            dialogTag = "DuplicateLogInPopup"
            title = "title"
            description = "description"
            cancelButton = Pair("", R.color.colorBlue)
            confirmButton = Pair("confirm", R.color.colorSilverYellow)
            onConfirm = ConfirmEffect(8)
            // Not cancelable, so back presses and outside touches do not dismiss it; only the
            // confirm path closes it.
            isCancelable = false
        }
        dialog.show(activity.supportFragmentManager, dialog.dialogTag)
        shadowOf(Looper.getMainLooper()).idle()

        // Shown under dialogTag, so a lookup by that tag must find this exact instance on the
        // front activity.
        assertSame(dialog, activity.supportFragmentManager.findFragmentByTag("DuplicateLogInPopup"))
        val binding = DialogBinding.bind(dialog.requireView())
        assertEquals("title", binding.messageView.text.toString())
        // The empty cancel text leaves the cancel button hidden while confirm stays visible.
        assertEquals(View.GONE, binding.cancelButtonView.visibility)
        assertEquals(View.VISIBLE, binding.confirmButtonView.visibility)

        binding.confirmButtonView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the click and an idle, the tag no longer resolves, so the confirm action removed
        // the fragment.
        assertNull(activity.supportFragmentManager.findFragmentByTag("DuplicateLogInPopup"))
    }
}
