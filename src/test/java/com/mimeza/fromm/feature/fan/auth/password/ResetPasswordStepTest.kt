package com.mimeza.fromm.feature.fan.auth.password

import testsupport.AppTest
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import messages.ErrorMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.awaitText
import testsupport.closeScreens
import testsupport.holdFcmToken
import testsupport.idleUntil
import testsupport.screenTexts
import testsupport.tap
import testsupport.typeText

/**
 * Log-in and its renew password in the sign-in activity under FanApplication, by taps: an unknown
 * email is marked, a wrong password is marked and the fan stays on the password step; the help link
 * mails a code, a wrong code is refused with a message, and the mailed one leads to the new
 * password, which renews the old one, signs in with it and goes home.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordStepTest : AppTest() {
    @Before
    fun holdToken() = holdFcmToken(RuntimeEnvironment.getApplication())

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /** Intro and Sign in, up to the email step. */
    private fun toEmail(): AuthActivity {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().also { screens += it }.get()
        activity.awaitText("Sign in")
        activity.tap("Sign in")
        activity.awaitText("Email", gone = "Sign up")
        return activity
    }

    /** On from the email step with [email], an account made on the backend, to the password step. */
    private fun AuthActivity.toPassword(email: String) = apply {
        server.fanSession(email, "fan")
        typeText(email)
        tap("Next")
        awaitText("Forgot password?")
    }

    @Test
    fun anUnknownEmailIsMarkedAndAWrongPasswordKeepsTheFanOnThePasswordStep() {
        val activity = toEmail()
        activity.typeText("nobody@example.com")
        activity.tap("Next")
        activity.awaitText("Email is not available")
        assertTrue(activity.screenTexts().contains("Email is not available"))

        activity.toPassword("known@example.com")
        activity.typeText("wrong-pass")
        activity.tap("Confirm")
        activity.awaitText("Wrong password")
        // The sign-in failed: no data is loaded without a session and nothing else opens.
        idleUntil(5_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertTrue(activity.screenTexts().containsAll(listOf("Wrong password", "Forgot password?")))
    }

    @Test
    fun theHelpLinkRefusesAWrongCodeThenRenewsThePasswordAndGoesHome() {
        val email = "forgot@example.com"
        val activity = toEmail().toPassword(email)
        activity.tap("Forgot password?")
        idleUntil { server.mailedCode(email) != null && "Code" in activity.screenTexts() }
        val code = server.mailedCode(email)!!

        activity.typeText(if (code == "000000") "111111" else "000000")
        activity.awaitText(ErrorMessages.unexpectedError)
        assertTrue(activity.screenTexts().contains(ErrorMessages.unexpectedError))

        activity.typeText(code)
        activity.awaitText("Password", gone = "Code")
        activity.typeText("new-pass-1")
        activity.tap("Confirm")
        idleUntil(5_000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(FanHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
