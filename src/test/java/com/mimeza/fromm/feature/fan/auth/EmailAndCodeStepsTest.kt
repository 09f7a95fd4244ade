package com.mimeza.fromm.feature.fan.auth

import testsupport.fanDbDataSource
import android.app.Application
import android.content.Context
import android.os.Looper
import backend.BackendServer
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.data.datasource.db.DatabaseModule
import com.mimeza.fromm.data.datasource.di.FanDataStoreModule
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.service.AuthApiService
import com.mimeza.fromm.data.datasource.network.utils.HeaderInterceptor
import com.mimeza.fromm.data.datasource.network.utils.RetrofitFactory
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage
import com.mimeza.fromm.data.repositories.subscription.AuthRepositoryImpl
import com.mimeza.fromm.domain.fan.usecases.auth.CheckUsernameUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.VerifyCodeUseCase
import com.mimeza.fromm.feature.fan.auth.code.AuthStateLoaded
import com.mimeza.fromm.feature.fan.auth.code.CodeChanged
import com.mimeza.fromm.feature.fan.auth.code.ShowVerifyMessage
import com.mimeza.fromm.feature.fan.auth.code.VerifyEmailViewModel
import com.mimeza.fromm.feature.fan.auth.code.VerifySuccess
import com.mimeza.fromm.feature.fan.auth.email.ClearErrorAction
import com.mimeza.fromm.feature.fan.auth.email.EmailViewModel
import com.mimeza.fromm.feature.fan.auth.email.ShowError
import com.mimeza.fromm.feature.fan.auth.email.NavigateToNextStep
import com.mimeza.fromm.feature.fan.auth.email.SubmitEmailAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The email and code steps of the auth flow through their view models and the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailAndCodeStepsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer().start()
    private val tokenStorage = TokenStorage()
    private val interceptors = listOf(HeaderInterceptor(tokenStorage, "1.0"))
    private val preferences = FanDataStoreModule.provideSessionPreferencesDataSource(
        FanDataStoreModule.providePreferences(context),
        context.getSharedPreferences("email_code_test", Context.MODE_PRIVATE),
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
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun stop() {
        scope.cancel()
        server.stop()
    }

    private fun collect(flow: Flow<MviEffect>) = mutableListOf<MviEffect>().also { effects ->
        scope.launch { flow.collect { effects += it } }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun checkEmail(email: String): List<MviEffect> {
        val viewModel = EmailViewModel(CheckUsernameUseCase(repository))
        val effects = collect(viewModel.effects)
        viewModel.handleAction(SubmitEmailAction(email))
        viewModel.handleAction(ClearErrorAction)
        waitFor { ShowError in effects }
        return effects
    }

    @Test
    fun signInGoesOnToThePasswordOnlyForARegisteredEmail() {
        runBlocking {
            repository.signUp("fan@example.com", "secret-1", "00000000-0000-4000-8000-000000000002", "fan", true, "", 2000)
        }
        assertTrue(NavigateToNextStep("fan@example.com") in checkEmail("fan@example.com"))
        val unknown = checkEmail("nobody@example.com")
        assertFalse(unknown.toString(), unknown.any { it is NavigateToNextStep })
    }

    @Test
    fun theMailedCodeIsAcceptedAndItsKeyGoesOn() {
        val viewModel = VerifyEmailViewModel(SendCodeUseCase(repository), VerifyCodeUseCase(repository))
        val effects = collect(viewModel.effects)
        viewModel.handleAction(AuthStateLoaded(AuthState(AuthState.Directions.SIGN_UP, "new@example.com", "", "", true)))
        waitFor { server.mailedCode("new@example.com") != null }
        val code = server.mailedCode("new@example.com")!!

        // A wrong complete code is refused with the backend's message; the mailed one passes.
        viewModel.handleAction(CodeChanged(if (code == "000000") "111111" else "000000"))
        waitFor { effects.any { it is ShowVerifyMessage } }
        viewModel.handleAction(CodeChanged(code))
        waitFor { effects.any { it is VerifySuccess } }
        val success = effects.filterIsInstance<VerifySuccess>().single()
        assertTrue(success.verifiedKey.isNotEmpty())
        assertEquals(1, effects.count { it is ShowVerifyMessage })
    }
}
