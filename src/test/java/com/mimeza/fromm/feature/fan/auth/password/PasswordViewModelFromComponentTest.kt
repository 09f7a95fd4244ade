/*
 * Checks that AuthActivity's view-model factory can build PasswordViewModel and that its sign-up
 * works end to end. A verified key is first obtained through the auth repository and the server's
 * mailed code. The activity is then built with Robolectric, and the view model is fetched through
 * ViewModelProvider so that the activity's own factory constructs it. A SIGN_UP submit is driven
 * until HideLoading, with the FCM token held before the test and every opened screen closed after
 * it.
 */
package com.mimeza.fromm.feature.fan.auth.password

import testsupport.AppTest
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.mimeza.fromm.feature.fan.auth.AuthState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.AuthRepository
import testsupport.closeScreens
import testsupport.holdFcmToken

/**
 * The sign-in activity's view model factory (the one the password screen's hiltViewModel asks) builds the password
 * screen's view model through the component, and its sign-up signs a verified email up and loads the new fan's data.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordViewModelFromComponentTest : AppTest() {
    /**
     * Every activity controller built here is recorded so close can shut it down after the test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun holdToken() = holdFcmToken(RuntimeEnvironment.getApplication())

    @After
    fun close() = closeScreens(screens)

    @Test
    fun theSignInActivityBuildsThePasswordViewModelThatSignsAVerifiedEmailUp() {
        // The provider's result is cast to AuthRepository to reach the verification-code and
        // session calls.
        val auth = component.authRepositoryImplProvider.get() as AuthRepository
        val email = "component@example.com"
        // The key returned for the mailed code is what the SIGN_UP state below carries as its
        // fourth argument.
        val key = runBlocking {
            auth.sendEmailVerificationCode(email)
            auth.verifyEmailVerificationCode(email, server.mailedCode(email)!!)
        }
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().also { screens += it }.get()
        // No factory is passed, so the activity's default factory creates the view model.
        val viewModel = ViewModelProvider(activity)[PasswordViewModel::class.java]

        val effects = mutableListOf<MviEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effects.collect { effects += it } }
        viewModel.handleAction(PasswordChanged("secret-1"))
        viewModel.handleAction(SubmitAuth(AuthState(AuthState.Directions.SIGN_UP, email, "", key, true)))
        // The loop idles the main looper every 10 ms until HideLoading arrives or 10 seconds pass.
        // A timeout does not fail here; the assertion below reports the effects.
        val end = System.currentTimeMillis() + 10_000
        while (HideLoading !in effects && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Signed up, the fan's data is loaded (the component's pre-load, sign-up kind), then home.
        assertEquals(effects.toString(), listOf(PreLoadDone, HideLoading), effects.takeLast(2))
        // A stored session confirms the sign-up also signed the fan in.
        assertNotNull(auth.getSession())
    }
}
