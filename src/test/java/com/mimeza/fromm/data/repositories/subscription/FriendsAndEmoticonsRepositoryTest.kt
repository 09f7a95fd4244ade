package com.mimeza.fromm.data.repositories.subscription

import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import app.chat.model.EmoticonPack
import app.friends.NormalStatus
import backend.BackendServer
import com.mimeza.fromm.core.model.exceptions.EmoticonException
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/** ArtiRepositoryImpl and MyEmoticonRepositoryImpl for a signed-in fan over the backend replacement and the API cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendsAndEmoticonsRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("friends_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val artiRepository = ArtiRepositoryImpl(preferences, cache, appApi)
    private val emoticonRepository = MyEmoticonRepositoryImpl(appApi)

    @Before
    fun signIn() = runBlocking {
        val database = DatabaseModule.provideAppDatabase(context)
        val auth = AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
            preferences, tokenStorage, cache, fanDbDataSource(database))
        val deviceId = UUID.randomUUID().toString()
        auth.signUp("friends@example.com", "secret-1", deviceId, "fan", true, "", 2000)
        auth.signIn("friends@example.com", "secret-1", deviceId, false)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        cache.clearFriends()
        cache.userLevel = null
    }

    @Test
    fun friendsComeFromTheServerOnceThenFromTheCache() = runBlocking {
        val since = System.currentTimeMillis() - 86_400_000L
        server.befriend("friends@example.com", BackendServer.Friendship("star-9", "Cy", best = false, since = since, nick = null))

        val loaded = artiRepository.getFriends()
        assertEquals(listOf("star-9"), loaded.normalFriends.map { it.arti.id })
        assertEquals(NormalStatus, loaded.normalFriends.single().status)
        assertTrue(loaded.bestFriends.isEmpty())
        assertEquals(since / 1000, preferences.getLastUpdatedFriendsAt() / 1000)

        // All four lists are cached, so the next call needs no server; the cached answer has no update time.
        server.stop()
        val cached = artiRepository.getFriends()
        assertEquals(loaded.normalFriends, cached.normalFriends)
        assertNull(cached.lastUpdatedAt)
    }

    @Test
    fun emoticonAutoRenewalIsCheckedAgainstWhatTheFanHolds() = runBlocking {
        server.grantPack("friends@example.com", BackendServer.OwnedPack("free-1", "Waves", "free", null, false))
        server.grantPack("friends@example.com", BackendServer.OwnedPack("paid-1", "Hearts", "purchase_common", System.currentTimeMillis(), false))
        server.grantPack("friends@example.com", BackendServer.OwnedPack("odd-1", "Odd", "trial", null, false))

        assertFailsWith(EmoticonException.NoEmoticon) { emoticonRepository.checkEmoticonAutoRenewal("none") }
        assertFailsWith(EmoticonException.NoEmoticonPurchaseHistory) { emoticonRepository.checkEmoticonAutoRenewal("free-1") }
        assertFailsWith(EmoticonException.NoEmoticonPurchaseHistory) { emoticonRepository.activateEmoticonAutoRenewal("free-1") }

        val check = emoticonRepository.checkEmoticonAutoRenewal("paid-1")
        assertTrue(check.autoRenewalAvailable)
        assertFalse(check.frommPayAvailable)
        emoticonRepository.activateEmoticonAutoRenewal("paid-1")
        assertFailsWith(EmoticonException.AutoRenewalAlreadyRenewed) { emoticonRepository.checkEmoticonAutoRenewal("paid-1") }

        // Packs of an unknown type are skipped; bought packs need purchase, free ones download.
        val mine = emoticonRepository.getMyEmoticonPacks().associateBy { it.entry.id }
        assertEquals(setOf("free-1", "paid-1"), mine.keys)
        assertEquals(EmoticonPack.PurchaseState.DOWNLOADABLE, mine.getValue("free-1").entry.purchaseState)
        assertEquals(EmoticonPack.PurchaseState.NEED_PURCHASE, mine.getValue("paid-1").entry.purchaseState)
        assertTrue(mine.getValue("paid-1").autoRenewal)
        assertFalse(mine.getValue("free-1").autoRenewal)
    }

    private suspend fun assertFailsWith(expected: Exception, block: suspend () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            assertEquals(expected, e)
            return
        }
        throw AssertionError("expected $expected")
    }
}
