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

/**
 * The password screen's sign-up (PerformSignUpUseCase; PasswordViewModelFromComponentTest runs it from the screen) over
 * AuthRepositoryImpl and the backend replacement: only the key the code verification gave for that email signs up,
 * once; an email that has an account is told apart from other failures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PerformSignUpUseCaseTest : BackendTest("perform_sign_up_test") {
    private val repository = auth
    private val signUp = PerformSignUpUseCase(repository)

    private suspend fun verifiedKey(email: String): String {
        repository.sendEmailVerificationCode(email)
        return repository.verifyEmailVerificationCode(email, server.mailedCode(email)!!)
    }

    @Test
    fun onlyTheVerifiedKeyOfThatEmailSignsUpOnce(): Unit = runBlocking {
        val email = "new@example.com"
        val key = verifiedKey(email)
        // Another address's key, or a made-up one, does not sign this email up.
        assertEquals(SignUpFailure, signUp(SignUpParam(email, "secret-1", verifiedKey("other@example.com"), true)))
        assertEquals(SignUpFailure, signUp(SignUpParam(email, "secret-1", "made-up", true)))

        val result = signUp(SignUpParam(email, "secret-1", key, true))
        assertTrue(result is SignUpSuccess)
        // The session and the sign-in details stay on the device.
        assertTrue(tokenStorage.accessToken.isNotEmpty())
        assertEquals(email, preferences.email)
        assertTrue(preferences.getDeviceUuid().isNotBlank())

        // The key is spent; a fresh one finds the account taken.
        assertEquals(SignUpFailure, signUp(SignUpParam(email, "secret-2", key, true)))
        assertEquals(SignUpExists, signUp(SignUpParam(email, "secret-2", verifiedKey(email), false)))
        // The fan signs in with the password given at sign-up.
        repository.signIn(email, "secret-1", preferences.getDeviceUuid(), false)
        Unit
    }
}
