package com.mimeza.fromm.feature.fan.auth.password

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import authgraph.AuthNavGraph
import backend.BackendServer
import com.mimeza.fromm.domain.fan.usecases.auth.PerformSignUpUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpParam
import com.mimeza.fromm.fan.FanApplication
import com.mimeza.fromm.fan.FanComponent
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.mimeza.fromm.feature.fan.auth.AuthState
import com.mimeza.fromm.feature.fan.auth.code.CodeChanged
import com.mimeza.fromm.feature.fan.auth.code.VerifyEmailViewModel
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AuthRepository
import testsupport.holdFcmToken

/**
 * Log-in's renew password in the sign-in activity under FanApplication: the sign-in password's help
 * link leads to the code mailed to the address, then to the password step in the reset direction,
 * whose submit renews the password, signs in with it and goes home.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordStepTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = testsupport.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Before
    fun holdToken() = holdFcmToken(RuntimeEnvironment.getApplication())

    private fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun theHelpLinkRenewsTheForgottenPasswordWithTheMailedCodeAndGoesHome() {
        val auth = ((RuntimeEnvironment.getApplication() as FanApplication).generatedComponent() as FanComponent)
            .authRepositoryImplProvider.get() as AuthRepository
        val email = "forgot@example.com"
        runBlocking {
            auth.sendEmailVerificationCode(email)
            val key = auth.verifyEmailVerificationCode(email, server.mailedCode(email)!!)
            PerformSignUpUseCase(auth)(SignUpParam(email, "old-pass", key, false))
        }

        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            navigatorProvider.addNavigator(DialogNavigator())
        }
        val started = mutableListOf<Intent>()
        activity.setContent { AuthNavGraph({ started += it }, {}, {}, {}, null, nav) }
        idleUntil { nav.currentDestination?.route == "intro" }
        nav.navigate("password?direction=SIGN_IN&email=${Uri.encode(email)}&isMarketingAgree=false")
        idleUntil { nav.currentDestination?.route?.startsWith("password") == true }

        ViewModelProvider(nav.currentBackStackEntry!!)[PasswordViewModel::class.java].handleAction(HelpClick)
        idleUntil { nav.currentDestination?.route?.startsWith("verifyEmail") == true && server.mailedCode(email) != null }
        assertEquals("RESET_PASSWORD", nav.currentBackStackEntry!!.arguments!!.getString("direction"))

        ViewModelProvider(nav.currentBackStackEntry!!)[VerifyEmailViewModel::class.java]
            .handleAction(CodeChanged(server.mailedCode(email)!!))
        idleUntil { nav.currentDestination?.route?.startsWith("password") == true }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("RESET_PASSWORD", args.getString("direction"))

        val password = ViewModelProvider(nav.currentBackStackEntry!!)[PasswordViewModel::class.java]
        password.handleAction(PasswordChanged("new-pass-1"))
        password.handleAction(SubmitAuth(AuthState(AuthState.Directions.RESET_PASSWORD, email, "", args.getString("verifiedKey")!!, false)))
        idleUntil { started.isNotEmpty() }
        assertEquals(FanHomeActivity::class.java.name, started.single().component?.className)
    }
}
