/*
 * Every check runs against the Robolectric package manager and ActivityTracker's shared state: the
 * first test reads the launch intent and the alias it names, and the second restarts twice through
 * restartFrom, toggling alias enabled states in between. restartFrom must report the activity as
 * resumed before applyTheme runs, then read back the start applyTheme recorded on the
 * application's shadow.
 */
package tracker

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The launcher entries are the app-icon aliases of the splash: the manifest enables the default
 * one, and restarting the app (ActivityTracker.applyTheme) opens the one enabled, also after an
 * icon switch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LauncherEntryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Index 0 is "<package>.default", and indices 1 to 7 are icon_0 to icon_6, so entries[3] is
     * "<package>.icon_2".
     */
    private val entries = (listOf("default") + (0..6).map { "icon_$it" })
        .map { ComponentName(app.packageName, "${app.packageName}.$it") }

    private fun restartFrom(activity: Activity): ComponentName? {
        ActivityTracker.onActivityResumed(activity)
        ActivityTracker.applyTheme(entries)
        // This takes the oldest recorded start off Robolectric's queue, so each call sees only its
        // own restart, and a null component fails the assertion instead of throwing.
        return shadowOf(app).nextStartedActivity?.component
    }

    @Test
    fun theLauncherOpensTheDefaultEntryOfTheSplash() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(entries[0], launch.component)
        // MATCH_DISABLED_COMPONENTS keeps the lookup working even when the alias is disabled, and
        // targetActivity is set only for an activity-alias.
        val info = app.packageManager.getActivityInfo(launch.component!!, PackageManager.MATCH_DISABLED_COMPONENTS)
        assertEquals("com.mimeza.fromm.fan.ui.splash.SplashActivity", info.targetActivity)
    }

    @Test
    fun aRestartOpensTheEnabledEntry() {
        // get() without create() returns the bare constructed activity, which is enough to hand to
        // the tracker.
        val activity = Robolectric.buildActivity(Activity::class.java, Intent()).get()
        assertEquals(entries[0], restartFrom(activity))

        // An icon switch disables the default entry and enables the theme's.
        val pm = app.packageManager
        // DONT_KILL_APP changes the enabled state in place without stopping the test's process.
        pm.setComponentEnabledSetting(entries[0], PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        pm.setComponentEnabledSetting(entries[3], PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        assertEquals(entries[3], restartFrom(activity))
    }
}
