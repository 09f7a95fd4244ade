package com.mimeza.fromm.domain.fan.usecases.auth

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
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sign-in job: SignInUseCase over AuthRepositoryImpl and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInUseCaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("sign_in_test_encrypted", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val database = DatabaseModule.provideAppDatabase(context)
    private val repository = AuthRepositoryImpl(
        RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors),
        RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors),
        preferences,
        tokenStorage,
        ApiCacheDataSource(),
        fanDbDataSource(database),
    )
    private val signIn = SignInUseCase(repository, preferences)

    @After
    fun stop() = server.stop()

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
