// Pending: moves to src/test/java/com/mimeza/fromm/data/repositories/subscription/ once repository.AuthRepository exists and
// AuthRepositoryImpl comes off left-out.txt (src/test/java is compiled whole, so it cannot stand there before).
package com.mimeza.fromm.data.repositories.subscription

import testsupport.BackendTest
import android.app.Application
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.domain.fan.exceptions.AuthException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

/** AuthRepositoryImpl over the app's Retrofit client, the backend replacement, the fan preferences and database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryImplTest : BackendTest("auth_test") {
    init {
        cache.userLevel = null
    }

    private val repository = auth

    @Test
    fun signInStoresTheSessionAndAWrongPasswordClearsTheToken() = runBlocking {
        val deviceId = UUID.randomUUID().toString()
        repository.signUp("fan@example.com", "secret-1", deviceId, "fan", true, "", 2000)
        tokenStorage.clear()

        val payload = repository.signIn("fan@example.com", "secret-1", deviceId, false)

        // The token is live in memory, the whole session is kept in the encrypted preferences
        // and the level lands in the API cache.
        assertTrue(payload.user.accessToken.isNotEmpty())
        assertEquals(payload.user.accessToken, tokenStorage.accessToken)
        assertEquals(3_600_000L, tokenStorage.expireIn)
        val stored = preferences.localAuth!!
        assertEquals(payload.user.accessToken, stored.user.accessToken)
        assertEquals(payload.user.refreshToken, stored.user.refreshToken)
        assertEquals(payload.resource.signature, stored.resource.signature)
        assertEquals("FAN", stored.user.level)
        assertEquals(UserLevel.FAN, cache.userLevel)
        // A later start reads the stored session back.
        tokenStorage.clear()
        assertEquals(payload.user.accessToken, repository.getSession()!!.user.accessToken)
        assertEquals(payload.user.accessToken, tokenStorage.accessToken)

        try {
            repository.signIn("fan@example.com", "wrong-pass", deviceId, false)
            fail("a wrong password signs in")
        } catch (e: AuthException.UserNameOrPasswordInCorrect) {
            assertEquals("", tokenStorage.accessToken)
        }
    }
}
