/*
 * Runs FanRepositoryImpl's profile reads and edits for a fan signed up through the backend test
 * base. Reads go either to the server or to the API cache. A fetch also writes the fan's email and
 * id into the session preferences. An edit rejected by the server's forbidden-word list must leave
 * the cached profile as it was, while accepted edits show up both in the cache and on a forced
 * server read.
 */
package com.mimeza.fromm.data.repositories.subscription

import testsupport.BackendTest
import android.app.Application
import com.mimeza.fromm.domain.fan.exceptions.CommonException
import com.mimeza.fromm.fan.model.Profile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The fan's own profile through FanRepositoryImpl, the backend replacement, the API cache and the session preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FanRepositoryImplTest : BackendTest("fan_test") {
    private val repository = FanRepositoryImpl(preferences, cache, appApi)

    private fun signUp() = signUpAndIn("profile@example.com", "Mina")

    @Test
    fun theProfileIsFetchedOnceAndEditsReachServerAndCacheOnlyWhenAccepted() = runBlocking {
        signUp()
        val profile = repository.getFanProfile(true, false)
        assertEquals("Mina", profile.nickname)
        assertEquals("profile@example.com", profile.email)
        // No phone number until updateMarketingInfo sets one.
        assertEquals("", profile.phoneNumber)
        // A fetched profile leaves the fan's email and id in the session preferences.
        assertEquals("profile@example.com", preferences.email)
        assertEquals(profile.id, preferences.userId)

        server.forbiddenWords += "badword"
        try {
            repository.updateFanProfile(profile.copy(nickname = "badword fan"))
            fail("a forbidden nick was taken")
        } catch (e: CommonException.ForbiddenContent) {
            // The exception carries the matched words keyed by field, here the nickname under
            // nick.
            assertEquals(mapOf("nick" to listOf("badword")), e.words)
        }
        // The rejected edit left the cached nickname unchanged.
        assertEquals("Mina", repository.getFanProfile(false, false).nickname)

        repository.updateFanProfile(profile.copy(nickname = "Neo", gender = Profile.Gender.FEMALE))
        // The last argument becomes the profile's phone number, as the next read shows.
        repository.updateMarketingInfo(true, "KR", "82", "1012345678")
        // The cache answers without the server, then the server gives the same on a forced refresh.
        val cached = repository.getFanProfile(false, false)
        assertEquals(listOf("Neo", "1012345678"), listOf(cached.nickname, cached.phoneNumber))
        assertTrue(cached.marketingAgreed)
        val fresh = repository.getFanProfile(true, true)
        assertEquals(Profile.Gender.FEMALE, fresh.gender)
        // The server's answer must equal the cached one field for field, except joinDate.
        assertEquals(cached.copy(joinDate = fresh.joinDate), fresh)
    }
}
