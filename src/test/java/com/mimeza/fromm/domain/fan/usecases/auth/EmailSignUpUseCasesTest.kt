package com.mimeza.fromm.domain.fan.usecases.auth

import testsupport.BackendTest
import android.app.Application
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-up by email: the check, send-code and verify-code use cases over AuthRepositoryImpl and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailSignUpUseCasesTest : BackendTest("sign_up_test") {
    private val repository = auth
    private val checkUsername = CheckUsernameUseCase(repository)
    private val sendCode = SendCodeUseCase(repository)
    private val verifyCode = VerifyCodeUseCase(repository)

    @Test
    fun aNewEmailGetsOneLiveCodeAndOnlyTheRightCodeIsAccepted() = runBlocking {
        val email = "new@example.com"
        // No account: the result EmailViewModel reads as "go on with sign-up".
        assertEquals(UsernameErrorResult, checkUsername.execute(CheckUsernameParams(email)))

        assertEquals(SendCodeSuccess, sendCode(SendCodeParams(email)))
        // A second send while the first code lives is refused.
        assertEquals(SendCodeAlreadySent, sendCode(SendCodeParams(email)))
        // Codes are six digits, so letters never match.
        assertTrue(verifyCode(VerifyCodeParams(email, "abcdef")) is CodeRejected)
        assertTrue(verifyCode(VerifyCodeParams("other@example.com", "123456")) is CodeRejected)
        // A malformed address gets no code.
        assertEquals(SendCodeUnknownError, sendCode(SendCodeParams("not-an-email")))

        server.codeLifetimeMillis = 0
        assertEquals(SendCodeSuccess, sendCode(SendCodeParams("late@example.com")))
        assertEquals(CodeExpired, verifyCode(VerifyCodeParams("late@example.com", "123456")))
    }

    @Test
    fun aRegisteredEmailExists() = runBlocking {
        repository.signUp("fan@example.com", "secret-1", java.util.UUID.randomUUID().toString(), "fan", true, "", 2000)
        assertEquals(UsernameExistsResult, checkUsername.execute(CheckUsernameParams("fan@example.com")))
    }
}
