package com.mimeza.fromm.fan.ui.splash

import testsupport.AppTest
import android.content.Intent
import android.os.Looper
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.closeScreens
import testsupport.holdFcmToken
import java.time.Duration

/**
 * The program's start through its own Application (the manifest's FanApplication) and component:
 * the launcher entry opens the splash, which routes to sign-in without a stored session and home
 * with one. The backend replacement answers the config and the session renewal.
 */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /** Launches the launcher entry on the splash and waits for the activity it starts. */
    private fun launchSplash(): Intent {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        screens += Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        repeat(100) {
            shadowOf(app).peekNextStartedActivity()?.let { return it }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        error("the splash started no activity")
    }

    /** The device's FCM token (see testsupport's holdFcmToken). */
    @Before
    fun seedFcmToken() = holdFcmToken(app)

    @Test
    fun withoutAStoredSessionTheSplashOpensSignIn() {
        assertEquals(AuthActivity::class.java.name, launchSplash().component!!.className)
    }

    @Test
    fun withAStoredSessionTheSplashOpensHome() {
        signUpFan("splash@example.com")

        assertEquals(FanHomeActivity::class.java.name, launchSplash().component!!.className)
    }
}
