/*
 * Covers a signed-up fan's friend list through ArtiRepositoryImpl and owned emoticon packs through
 * MyEmoticonRepositoryImpl, both over the backend replacement. Before each test, the @Before
 * method signs a fan up and in. Each test then seeds the server with befriend or grantPack before
 * calling the repositories. Friend lists are cached after the first load, and the friends' update
 * time is kept in the session preferences.
 */
package com.mimeza.fromm.data.repositories.subscription

import testsupport.BackendTest
import android.app.Application
import app.chat.model.EmoticonPack
import app.friends.NormalStatus
import backend.BackendServer
import com.mimeza.fromm.core.model.exceptions.EmoticonException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ArtiRepositoryImpl and MyEmoticonRepositoryImpl for a signed-in fan over the backend replacement and the API cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendsAndEmoticonsRepositoryTest : BackendTest("friends_test") {
    private val artiRepository = ArtiRepositoryImpl(preferences, cache, appApi)
    private val emoticonRepository = MyEmoticonRepositoryImpl(appApi)

    @Before
    fun signIn() = signUpAndIn("friends@example.com")

    @Test
    fun friendsComeFromTheServerOnceThenFromTheCache() = runBlocking {
        // One day before now, a fixed past time that the test expects back as the friends' last
        // update time.
        val since = System.currentTimeMillis() - 86_400_000L
        server.befriend("friends@example.com", BackendServer.Friendship("star-9", "Cy", best = false, since = since, nick = null))

        val loaded = artiRepository.getFriends()
        assertEquals(listOf("star-9"), loaded.normalFriends.map { it.arti.id })
        assertEquals(NormalStatus, loaded.normalFriends.single().status)
        assertTrue(loaded.bestFriends.isEmpty())
        // Compared in whole seconds, so milliseconds lost between server and preferences do not
        // fail the test.
        assertEquals(since / 1000, preferences.getLastUpdatedFriendsAt() / 1000)

        // All four lists are cached, so the next call needs no server; the cached answer has no update time.
        server.stop()
        val cached = artiRepository.getFriends()
        assertEquals(loaded.normalFriends, cached.normalFriends)
        // A cached answer leaves lastUpdatedAt null, which tells it apart from a server answer.
        assertNull(cached.lastUpdatedAt)
    }

    @Test
    fun emoticonAutoRenewalIsCheckedAgainstWhatTheFanHolds() = runBlocking {
        server.grantPack("friends@example.com", BackendServer.OwnedPack("free-1", "Waves", "free", null, false))
        server.grantPack("friends@example.com", BackendServer.OwnedPack("paid-1", "Hearts", "purchase_common", System.currentTimeMillis(), false))
        // A pack of type trial, which the listing below is expected to drop.
        server.grantPack("friends@example.com", BackendServer.OwnedPack("odd-1", "Odd", "trial", null, false))

        // An id the fan does not hold fails with NoEmoticon before any purchase check.
        assertFailsWith(EmoticonException.NoEmoticon) { emoticonRepository.checkEmoticonAutoRenewal("none") }
        assertFailsWith(EmoticonException.NoEmoticonPurchaseHistory) { emoticonRepository.checkEmoticonAutoRenewal("free-1") }
        assertFailsWith(EmoticonException.NoEmoticonPurchaseHistory) { emoticonRepository.activateEmoticonAutoRenewal("free-1") }

        val check = emoticonRepository.checkEmoticonAutoRenewal("paid-1")
        assertTrue(check.autoRenewalAvailable)
        assertFalse(check.frommPayAvailable)
        emoticonRepository.activateEmoticonAutoRenewal("paid-1")
        // After activation the check refuses the same pack as already renewed.
        assertFailsWith(EmoticonException.AutoRenewalAlreadyRenewed) { emoticonRepository.checkEmoticonAutoRenewal("paid-1") }

        // Packs of an unknown type are skipped; bought packs need purchase, free ones download.
        val mine = emoticonRepository.getMyEmoticonPacks().associateBy { it.entry.id }
        assertEquals(setOf("free-1", "paid-1"), mine.keys)
        assertEquals(EmoticonPack.PurchaseState.DOWNLOADABLE, mine.getValue("free-1").entry.purchaseState)
        assertEquals(EmoticonPack.PurchaseState.NEED_PURCHASE, mine.getValue("paid-1").entry.purchaseState)
        assertTrue(mine.getValue("paid-1").autoRenewal)
        assertFalse(mine.getValue("free-1").autoRenewal)
    }

    /**
     * Runs block and requires it to throw an Exception equal to expected; a failing assertEquals
     * throws AssertionError, which is not an Exception and so escapes this catch.
     */
    private suspend fun assertFailsWith(expected: Exception, block: suspend () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            assertEquals(expected, e)
            return
        }
        // Reached only when block returned normally.
        throw AssertionError("expected $expected")
    }
}
