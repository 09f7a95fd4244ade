package tracker

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What SchemeProcessActivity routes a notification by: whether a screen of the app is alive or
 * started, and a start over from the theme's launcher entry that carries the notification along.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SchemeRouteTrackerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aliveAndStartedFollowTheScreensLifecycle() {
        app.registerActivityLifecycleCallbacks(ActivityTracker)
        assertTrue(ActivityTracker.hasNoActivity())
        assertTrue(ActivityTracker.isInBackground())

        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertFalse(ActivityTracker.hasNoActivity())
        assertFalse(ActivityTracker.isInBackground())

        // Sent to the background the screen is still alive; closed, nothing is.
        screen.pause().stop()
        assertFalse(ActivityTracker.hasNoActivity())
        assertTrue(ActivityTracker.isInBackground())
        screen.destroy()
        assertTrue(ActivityTracker.hasNoActivity())
    }

    @Test
    fun aStartOverFromTheLauncherEntryCarriesTheNotification() {
        val entry = ComponentName(app.packageName, "${app.packageName}.default")
        val starter = Robolectric.buildActivity(Activity::class.java).create().get()
        val notification = Bundle().apply {
            putString("action", "promotion")
            putString("url", "https://example.com/sale")
        }

        ActivityTracker.applyTheme(listOf(entry), starter, notification)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(entry, started.component)
        assertEquals("https://example.com/sale", started.getBundleExtra("notification")!!.getString("url"))
    }
}
