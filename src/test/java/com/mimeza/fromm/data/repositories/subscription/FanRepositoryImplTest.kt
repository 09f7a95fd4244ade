package com.mimeza.fromm.data.repositories.subscription

import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import backend.BackendServer
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.domain.fan.exceptions.CommonException
import com.mimeza.fromm.fan.model.Profile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

/** The fan's own profile through FanRepositoryImpl, the backend replacement, the API cache and the session preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FanRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val cache = ApiCacheDataSource()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val appApi = RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors)
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("fan_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val repository = FanRepositoryImpl(preferences, cache, appApi)

    @After
    fun stop() {
        server.stop()
        cache.fanProfileDataModel = null
        cache.userLevel = null
    }

    private fun signUp() = runBlocking {
        val database = DatabaseModule.provideAppDatabase(context)
        val auth = AuthRepositoryImpl(RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors), appApi,
            preferences, tokenStorage, cache, fanDbDataSource(database))
        val deviceId = UUID.randomUUID().toString()
        auth.signUp("profile@example.com", "secret-1", deviceId, "Mina", true, "", 2000)
        auth.signIn("profile@example.com", "secret-1", deviceId, false)
    }

    @Test
    fun theProfileIsFetchedOnceAndEditsReachServerAndCacheOnlyWhenAccepted() = runBlocking {
        signUp()
        val profile = repository.getFanProfile(true, false)
        assertEquals("Mina", profile.nickname)
        assertEquals("profile@example.com", profile.email)
        assertEquals("", profile.phoneNumber)
        // A fetched profile leaves the fan's email and id in the session preferences.
        assertEquals("profile@example.com", preferences.email)
        assertEquals(profile.id, preferences.userId)

        server.forbiddenWords += "badword"
        try {
            repository.updateFanProfile(profile.copy(nickname = "badword fan"))
            fail("a forbidden nick was taken")
        } catch (e: CommonException.ForbiddenContent) {
            assertEquals(mapOf("nick" to listOf("badword")), e.words)
        }
        assertEquals("Mina", repository.getFanProfile(false, false).nickname)

        repository.updateFanProfile(profile.copy(nickname = "Neo", gender = Profile.Gender.FEMALE))
        repository.updateMarketingInfo(true, "KR", "82", "1012345678")
        // The cache answers without the server, then the server gives the same on a forced refresh.
        val cached = repository.getFanProfile(false, false)
        assertEquals(listOf("Neo", "1012345678"), listOf(cached.nickname, cached.phoneNumber))
        assertTrue(cached.marketingAgreed)
        val fresh = repository.getFanProfile(true, true)
        assertEquals(Profile.Gender.FEMALE, fresh.gender)
        assertEquals(cached.copy(joinDate = fresh.joinDate), fresh)
    }
}
