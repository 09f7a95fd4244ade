/*
 * Runs the email step (EmailViewModel) and the code step (VerifyEmailViewModel) against the auth
 * repository and backend replacement provided by BackendTest. Effects are collected on a scope
 * bound to Dispatchers.Main.immediate, which stop cancels after each test so no collector outlives
 * it. checkEmail builds a fresh view model for each address, so results for one email cannot leak
 * into the next. The code test reads the mailed code back from the server to tell a wrong code
 * from the right one.
 */
package com.mimeza.fromm.feature.fan.auth

import testsupport.BackendTest
import testsupport.idleUntil
import android.app.Application
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.domain.fan.usecases.auth.CheckUsernameUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.VerifyCodeUseCase
import com.mimeza.fromm.feature.fan.auth.code.AuthStateLoaded
import com.mimeza.fromm.feature.fan.auth.code.CodeChanged
import com.mimeza.fromm.feature.fan.auth.code.ShowVerifyMessage
import com.mimeza.fromm.feature.fan.auth.code.VerifyEmailViewModel
import com.mimeza.fromm.feature.fan.auth.code.VerifySuccess
import com.mimeza.fromm.feature.fan.auth.email.ClearErrorAction
import com.mimeza.fromm.feature.fan.auth.email.EmailViewModel
import com.mimeza.fromm.feature.fan.auth.email.ShowError
import com.mimeza.fromm.feature.fan.auth.email.NavigateToNextStep
import com.mimeza.fromm.feature.fan.auth.email.SubmitEmailAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The email and code steps of the auth flow through their view models and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailAndCodeStepsTest : BackendTest("email_code_test") {
    private val repository = auth
    /**
     * Collectors launched here run on the main dispatcher and are cancelled together in stop.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun stop() {
        scope.cancel()
    }

    /**
     * The list is returned at once, empty, and fills as the launched collector receives effects.
     */
    private fun collect(flow: Flow<MviEffect>) = mutableListOf<MviEffect>().also { effects ->
        scope.launch { flow.collect { effects += it } }
    }

    private fun checkEmail(email: String): List<MviEffect> {
        val viewModel = EmailViewModel(CheckUsernameUseCase(repository))
        val effects = collect(viewModel.effects)
        viewModel.handleAction(SubmitEmailAction(email))
        // ClearErrorAction follows the submit in both calls. The helper then waits for a ShowError
        // effect whichever email was given.
        viewModel.handleAction(ClearErrorAction)
        idleUntil { ShowError in effects }
        return effects
    }

    @Test
    fun signInGoesOnToThePasswordOnlyForARegisteredEmail() {
        runBlocking {
            repository.signUp("fan@example.com", "secret-1", "00000000-0000-4000-8000-000000000002", "fan", true, "", 2000)
        }
        assertTrue(NavigateToNextStep("fan@example.com") in checkEmail("fan@example.com"))
        val unknown = checkEmail("nobody@example.com")
        // The effect list is the failure message, so a failing run shows what was emitted instead.
        assertFalse(unknown.toString(), unknown.any { it is NavigateToNextStep })
    }

    @Test
    fun theMailedCodeIsAcceptedAndItsKeyGoesOn() {
        val viewModel = VerifyEmailViewModel(SendCodeUseCase(repository), VerifyCodeUseCase(repository))
        val effects = collect(viewModel.effects)
        // Loading a SIGN_UP state for the address is the only step before the wait. The test then
        // waits until the server has recorded a mailed code for it.
        viewModel.handleAction(AuthStateLoaded(AuthState(AuthState.Directions.SIGN_UP, "new@example.com", "", "", true)))
        idleUntil { server.mailedCode("new@example.com") != null }
        val code = server.mailedCode("new@example.com")!!

        // A wrong complete code is refused with the backend's message; the mailed one passes.
        viewModel.handleAction(CodeChanged(if (code == "000000") "111111" else "000000"))
        idleUntil { effects.any { it is ShowVerifyMessage } }
        viewModel.handleAction(CodeChanged(code))
        idleUntil { effects.any { it is VerifySuccess } }
        // single() fails if zero or several VerifySuccess effects arrived. The mailed code must
        // therefore pass exactly once.
        val success = effects.filterIsInstance<VerifySuccess>().single()
        assertTrue(success.verifiedKey.isNotEmpty())
        // Only the wrong code produced a message, so exactly one is expected.
        assertEquals(1, effects.count { it is ShowVerifyMessage })
    }
}
