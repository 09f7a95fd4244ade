package com.mimeza.fromm.feature.fan.auth.password

import testsupport.BackendTest
import android.app.Application
import android.os.Looper
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.domain.fan.usecases.auth.AuthTypeParam
import com.mimeza.fromm.domain.fan.usecases.auth.PreLoadDataParam
import com.mimeza.fromm.domain.fan.usecases.auth.PreLoadDataUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.RenewPasswordUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.SignInUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpFailure
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpUseCase
import com.mimeza.fromm.feature.fan.auth.AuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sign-in job through the password screen's view model: the right password leads to the
 * effect that takes the fan home once their data is loaded; a wrong one marks the field and
 * stops there (no data loaded, the screen stays) with the loading hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordSignInTest : BackendTest("password_sign_in_test") {
    private val repository = auth
    private val preLoads = mutableListOf<PreLoadDataParam>()

    // Like the real pre-load, it needs a live session.
    private val preLoad = PreLoadDataUseCase {
        check(tokenStorage.accessToken.isNotEmpty()) { "no session" }
        preLoads += it
    }
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun stop() {
        scope.cancel()
    }

    private fun signIn(password: String, authState: AuthState = AuthState(AuthState.Directions.SIGN_IN, "fan@example.com", "", "", false)): Pair<PasswordViewModel, List<MviEffect>> {
        val viewModel = PasswordViewModel(
            SignInUseCase(repository, preferences),
            preLoad,
            RenewPasswordUseCase(repository),
            SignUpUseCase { SignUpFailure },
        )
        val effects = mutableListOf<MviEffect>()
        scope.launch { viewModel.effects.collect { effects += it } }
        viewModel.handleAction(PasswordChanged(password))
        viewModel.handleAction(SubmitAuth(authState))
        // The sign-in goes to the backend replacement; wait for the last effect of the submit.
        val end = System.currentTimeMillis() + 10_000
        while (HideLoading !in effects && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel to effects
    }

    @Test
    fun rightPasswordGoesHomeAndAWrongOneMarksTheField() {
        runBlocking {
            val deviceId = "00000000-0000-4000-8000-000000000001"
            preferences.setDeviceUuid(deviceId)
            repository.signUp("fan@example.com", "secret-1", deviceId, "fan", true, "", 2000)
        }
        tokenStorage.clear()

        val (_, effects) = signIn("secret-1")
        // Home comes after the fan's data is loaded (CancelLoading), then the loading is hidden.
        assertTrue(effects.toString(), effects.any { it is CancelLoading })
        assertEquals(listOf(PreLoadDataParam(AuthTypeParam.AuthType.LOGIN)), preLoads)

        tokenStorage.clear()
        val (viewModel, wrong) = signIn("wrong-pass")
        assertEquals(true, viewModel.state.value.passwordError)
        assertFalse(wrong.toString(), wrong.any { it is CancelLoading })
        assertFalse(wrong.toString(), CloseScreen in wrong)
        assertEquals(1, preLoads.size)
    }

    @Test
    fun aForgottenPasswordIsRenewedWithTheMailedCodesKeyAndSignsIn() {
        val key = runBlocking {
            val deviceId = "00000000-0000-4000-8000-000000000002"
            preferences.setDeviceUuid(deviceId)
            repository.signUp("fan@example.com", "old-pass", deviceId, "fan", true, "", 2000)
            // The verify step (reset direction) mails a code to the address and trades it for a key.
            repository.sendEmailVerificationCode("fan@example.com")
            repository.verifyEmailVerificationCode("fan@example.com", server.mailedCode("fan@example.com")!!)
        }
        tokenStorage.clear()

        // The reset direction's submit: renew with the key, sign in with the new password, then home.
        val (_, effects) = signIn("new-pass-1", AuthState(AuthState.Directions.RESET_PASSWORD, "fan@example.com", "", key, false))
        assertTrue(effects.toString(), effects.any { it is CancelLoading })
        assertEquals(listOf(PreLoadDataParam(AuthTypeParam.AuthType.LOGIN)), preLoads)

        tokenStorage.clear()
        assertTrue(signIn("old-pass").first.state.value.passwordError == true)
        // The key is spent: a second renewal with it fails and does not sign in.
        tokenStorage.clear()
        val (_, again) = signIn("other-pass", AuthState(AuthState.Directions.RESET_PASSWORD, "fan@example.com", "", key, false))
        assertFalse(again.toString(), again.any { it is CancelLoading })
        assertEquals(1, preLoads.size)
    }
}
