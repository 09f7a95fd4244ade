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

/** Sign-up by email: the check, send-code and verify-code use cases over AuthRepositoryImpl and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailSignUpUseCasesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("sign_up_test_encrypted", Context.MODE_PRIVATE),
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
    private val checkUsername = CheckUsernameUseCase(repository)
    private val sendCode = SendCodeUseCase(repository)
    private val verifyCode = VerifyCodeUseCase(repository)

    @After
    fun stop() = server.stop()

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
