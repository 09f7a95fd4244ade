package com.mimeza.fromm.fan.ui.login

import testsupport.AppTest
import android.view.View
import android.widget.EditText
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.home.HomeActivity
import com.mimeza.fromm.fan.ui.login.password.LoginPasswordViewModel
import loginstate.ValidationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.AuthRepository
import testsupport.idleUntil
import java.util.UUID

/**
 * The older sign-in as the manifest joins it (LoginActivity, login_graph, its view models from
 * ScreenFactory) over the backend replacement: an account's email and password sign in and open
 * the home.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AppTest() {
    private fun View.type(inputId: Int, text: String) =
        requireViewById<View>(inputId).requireViewById<EditText>(R.id.dib_edit_text).setText(text)

    @Test
    fun emailAndPasswordSignInReachesTheHome() {
        val email = "oldlogin-${UUID.randomUUID()}@example.com"
        signUpFan(email, "Nova", "secret123")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = activity.window.decorView

        root.requireViewById<View>(R.id.btn_signIn).performClick()
        idleUntil { root.findViewById<View>(R.id.input_email) != null }
        root.type(R.id.input_email, email)
        idleUntil { root.requireViewById<View>(R.id.btn_ok).isEnabled }
        root.requireViewById<View>(R.id.btn_ok).performClick()

        // The backend knows the email: on to its password.
        idleUntil { root.findViewById<View>(R.id.input_password) != null }
        root.type(R.id.input_password, "secret123")
        idleUntil { root.requireViewById<View>(R.id.btn_ok).isEnabled }
        root.requireViewById<View>(R.id.btn_ok).performClick()

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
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
