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

/** The sign-in job: SignInUseCase over AuthRepositoryImpl and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInUseCaseTest : BackendTest("sign_in_test") {
    private val repository = auth
    private val signIn = SignInUseCase(repository, preferences)

    @Test
    fun signInKeepsTheDeviceIdAndAWrongPasswordIsUnauthorized() = runBlocking {
        // The first sign-in finds no device id, so it makes and keeps one; no account yet.
        assertEquals(SignInResultUnauthorized, signIn(SignInParam("fan@example.com", "secret-1")))
        val deviceId = preferences.getDeviceUuid()
        assertTrue(deviceId.isNotBlank())
        repository.signUp("fan@example.com", "secret-1", deviceId, "fan", true, "", 2000)
        tokenStorage.clear()

        assertEquals(SignInResultSuccess, signIn(SignInParam("fan@example.com", "secret-1")))
        // The same device id is used again and the session is live.
        assertEquals(deviceId, preferences.getDeviceUuid())
        assertTrue(tokenStorage.accessToken.isNotEmpty())
        assertEquals("fan@example.com", preferences.email)

        assertEquals(SignInResultUnauthorized, signIn(SignInParam("fan@example.com", "wrong-pass")))
        assertEquals("", tokenStorage.accessToken)
    }
}
