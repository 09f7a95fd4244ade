package com.mimeza.fromm.fan.ui.login

import testsupport.AppTest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.login.password.LoginPasswordViewModel
import loginstate.ValidationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.AuthRepository
import testsupport.closeScreens
import testsupport.idleUntil
import java.util.UUID

/**
 * The older sign-in as the manifest joins it (LoginActivity, login_graph, its view models from
 * ScreenFactory) over the backend replacement: an account's email and password sign in and open
 * the home; the sign-up's mailed code and a password reach the home through the welcome; its code
 * step sends the code again.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AppTest() {
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /** Types [text] into the box [inputId] once its step shows, then taps OK. */
    private fun View.submit(inputId: Int, text: String) {
        idleUntil { findViewById<View>(inputId) != null }
        requireViewById<View>(inputId).requireViewById<EditText>(R.id.dib_edit_text).setText(text)
        tapOk()
    }

    /** Taps OK once it is enabled. */
    private fun View.tapOk() {
        idleUntil { requireViewById<View>(R.id.btn_ok).isEnabled }
        requireViewById<View>(R.id.btn_ok).performClick()
    }

    @Test
    fun emailAndPasswordSignInReachesTheHome() {
        val email = "oldlogin-${UUID.randomUUID()}@example.com"
        signUpFan(email, "Nova", "secret123")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).also { screens += it }.setup().get()
        val root = activity.window.decorView

        root.requireViewById<View>(R.id.btn_signIn).performClick()
        root.submit(R.id.input_email, email)
        // The backend knows the email: on to its password.
        root.submit(R.id.input_password, "secret123")

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    /** The older sign-up by taps, through its terms (all agreed) and [email], to the code step. */
    private fun openSignUpCodeStep(email: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).also { screens += it }.setup().get()
        val root = activity.window.decorView
        root.requireViewById<View>(R.id.btn_signUp).performClick()
        idleUntil { root.findViewById<View>(R.id.checkbox_all) != null }
        root.requireViewById<View>(R.id.checkbox_all).requireViewById<View>(R.id.checkbox).performClick()
        root.tapOk()
        root.submit(R.id.input_email, email)
        idleUntil { root.findViewById<View>(R.id.tv_resend) != null }
        return activity
    }

    @Test
    fun theSignUpsMailedCodeAndAPasswordOpenTheHomeFromTheWelcome() {
        val email = "oldsignup-${UUID.randomUUID()}@example.com"
        val activity = openSignUpCodeStep(email)
        val root = activity.window.decorView
        // A whole code is checked as it is typed.
        root.requireViewById<View>(R.id.input_code).requireViewById<EditText>(R.id.dib_edit_text).setText(server.mailedCode(email))
        root.submit(R.id.input_password, "abcd1234")

        idleUntil { root.findViewById<View>(R.id.btn_enter) != null }
        root.requireViewById<View>(R.id.btn_enter).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSignUpsCodeStepSendsTheCodeAgainOnceTheFirstHasExpired() {
        val lifetime = server.codeLifetimeMillis
        server.codeLifetimeMillis = 8_000
        try {
            val email = "oldsignup-${UUID.randomUUID()}@example.com"
            // The first code is mailed and the code step shows its link (by then the code lives less than its lifetime).
            val activity = openSignUpCodeStep(email)
            val root = activity.window.decorView
            val firstCode = server.mailedCode(email)!!
            val expired = System.currentTimeMillis() + server.codeLifetimeMillis
            val resend = root.requireViewById<TextView>(R.id.tv_resend)
            assertEquals(activity.getString(R.string.login_resend_code), resend.text.toString())

            // While it lives the backend refuses another: the error dialog, and still the first code.
            val before = ShadowDialog.getLatestDialog()
            resend.performClick()
            idleUntil { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog != null && dialog !== before && dialog.isShowing)
            assertEquals(firstCode, server.mailedCode(email))
            dialog.dismiss()

            // Once it has expired a tap mails a second code and says so.
            idleUntil(timeoutMillis = 20_000) { System.currentTimeMillis() > expired }
            ShadowToast.reset()
            resend.performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(activity.getString(R.string.login_verify_message), ShadowToast.getTextOfLatestToast())
            assertNotEquals(firstCode, server.mailedCode(email))
        } finally {
            server.codeLifetimeMillis = lifetime
        }
    }

    @Test
    fun aPasswordNeedsEightCharactersWithLettersAndDigits() {
        val viewModel = LoginPasswordViewModel({ error("no sign-up") }, com.mimeza.fromm.domain.fan.usecases.auth.SignInUseCase(
            component.authRepositoryImplProvider.get() as AuthRepository, component.sessionPreferenceDataSourceProvider.get() as
                com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource))
        fun check(text: String): ValidationState {
            viewModel.textChange(text)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return viewModel.validationStateFlow.value
        }
        assertEquals(ValidationState.Regex(false, true), check("abc1234"))
        assertEquals(ValidationState.Regex(true, false), check("abcdefgh"))
        assertEquals(ValidationState.Regex(true, true), check("abcd1234"))
        assertEquals(ValidationState.Empty, check(""))
    }
}
