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

/**
 * The password screen's sign-up (PerformSignUpUseCase; PasswordViewModelFromComponentTest runs it from the screen) over
 * AuthRepositoryImpl and the backend replacement: only the key the code verification gave for that email signs up,
 * once; an email that has an account is told apart from other failures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PerformSignUpUseCaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("perform_sign_up_test", Context.MODE_PRIVATE),
        FanDataStoreModule.provideSessionDataStore(context),
    )
    private val repository = AuthRepositoryImpl(
        RetrofitFactory.buildApiService<AuthApiService>(server.url(), interceptors),
        RetrofitFactory.buildApiService<AppApiService>(server.url(), interceptors),
        preferences,
        tokenStorage,
        ApiCacheDataSource(),
        fanDbDataSource(DatabaseModule.provideAppDatabase(context)),
    )
    private val signUp = PerformSignUpUseCase(repository)

    @After
    fun stop() = server.stop()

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
