package authgraph

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.util2.IntroScreen
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.feature.fan.auth.AuthState
import com.mimeza.fromm.feature.fan.auth.AuthState.Directions
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.feature.fan.auth.code.VerifyEmailScreen
import com.mimeza.fromm.feature.fan.auth.code.ShowCodeSent
import com.mimeza.fromm.feature.fan.auth.code.ShowExpired
import com.mimeza.fromm.feature.fan.auth.code.ShowNetworkError
import com.mimeza.fromm.feature.fan.auth.code.ShowSendNetworkError
import com.mimeza.fromm.feature.fan.auth.code.ShowUnknownError
import com.mimeza.fromm.feature.fan.auth.code.ShowVerifyMessage
import com.mimeza.fromm.feature.fan.auth.code.VerifySuccess
import com.mimeza.fromm.feature.fan.auth.email.EmailScreen
import com.mimeza.fromm.feature.fan.auth.email.NavigateToNextStep
import com.mimeza.fromm.feature.fan.auth.intro.IntroEffect
import com.mimeza.fromm.feature.fan.auth.password.CancelLoading
import com.mimeza.fromm.feature.fan.auth.password.NavigateBack
import com.mimeza.fromm.feature.fan.auth.password.OpenHelp
import com.mimeza.fromm.feature.fan.auth.password.PreLoadDone
import com.mimeza.fromm.feature.fan.auth.password.ShowSignInError
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.password.VerifyEmailContent
import com.mimeza.fromm.feature.fan.auth.screen.terms.ToEmail
import com.mimeza.fromm.feature.fan.auth.terms.OpenUrlEffect
import com.mimeza.fromm.feature.fan.auth.terms.ShowMessageEffect
import com.mimeza.fromm.feature.fan.auth.terms.TermsEffect
import com.mimeza.fromm.feature.fan.auth.terms.TermsScreen
import com.mimeza.fromm.feature.fan.home.FanHomeActivity
import messages.ErrorMessages

/**
 * The auth screens under one NavHost, from intro: sign in goes intro, email, password and, once
 * the signed-in fan's data is loaded, home; sign up goes intro, terms, email, verify email and
 * password, carrying the terms' marketing choice (through [startActivity], which also finishes the auth
 * activity); a forgotten password (the sign-in password's help link) goes verify email and password
 * in the reset direction, which renews it, signs in and goes home. [finish] closes the flow when Back leaves intro's graph.
 */
@Composable
fun AuthNavGraph(
    startActivity: (Intent) -> Unit,
    showDialog: (DialogState) -> Unit,
    showSnackbar: (String) -> Unit,
    finish: () -> Unit,
    modifier: Modifier?,
    navController: NavHostController?,
) {
    val nav = navController ?: rememberNavController()
    val context = LocalContext.current
    NavHost(nav, startDestination = "intro", modifier = modifier ?: Modifier) {
        composable("intro") {
            IntroScreen({ effect ->
                when (effect) {
                    IntroEffect.NavigateSignIn ->
                        nav.navigate("email?direction=${Direction.SIGN_IN}&isMarketingAgree=false")
                    // Sign-up starts at the terms screen.
                    IntroEffect.NavigateSignUp -> nav.navigate("terms")
                }
            })
        }
        composable("terms") {
            TermsScreen({ effect ->
                when (effect) {
                    // The marketing choice made on terms is carried into the email route.
                    is ToEmail -> nav.navigate("email?direction=${Direction.SIGN_UP}&isMarketingAgree=${effect.isMarketingAgree}")
                    TermsEffect.NavigateBack -> if (!nav.popBackStack()) finish()
                    is OpenUrlEffect -> try {
                        // Opened beside the flow (startActivity would finish it); with no app for the
                        // page nothing opens.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                    is ShowMessageEffect -> showSnackbar(effect.message)
                }
            })
        }
        composable(
            "email?direction={direction}&isMarketingAgree={isMarketingAgree}",
            listOf(
                navArgument("direction") { type = NavType.StringType; defaultValue = Direction.SIGN_IN.name },
                navArgument("isMarketingAgree") { type = NavType.BoolType; defaultValue = false },
            ),
        ) { entry ->
            val direction = Direction.valueOf(entry.arguments?.getString("direction") ?: Direction.SIGN_IN.name)
            val isMarketingAgree = entry.arguments?.getBoolean("isMarketingAgree") ?: false
            EmailScreen(Directions.entries[direction.ordinal], { effect ->
                if (effect is NavigateToNextStep) nav.navigate(
                    if (direction == Direction.SIGN_IN) "password?direction=$direction&email=${Uri.encode(effect.email)}&isMarketingAgree=$isMarketingAgree"
                    else "verifyEmail?direction=$direction&email=${Uri.encode(effect.email)}&isMarketingAgree=$isMarketingAgree"
                )
            })
        }
        composable(
            "verifyEmail?direction={direction}&email={email}&isMarketingAgree={isMarketingAgree}",
            listOf(
                navArgument("direction") { type = NavType.StringType; defaultValue = Direction.SIGN_UP.name },
                navArgument("email") { type = NavType.StringType; defaultValue = "" },
                navArgument("isMarketingAgree") { type = NavType.BoolType; defaultValue = false },
            ),
        ) { entry ->
            val direction = Direction.valueOf(entry.arguments?.getString("direction") ?: Direction.SIGN_UP.name)
            val email = entry.arguments?.getString("email").orEmpty()
            val isMarketingAgree = entry.arguments?.getBoolean("isMarketingAgree") ?: false
            VerifyEmailScreen(
                AuthState(Directions.entries[direction.ordinal], email, "", "", isMarketingAgree),
                { effect ->
                    when (effect) {
                        // The verified key goes on to the password step of the same direction.
                        is VerifySuccess -> nav.navigate(
                            "password?direction=$direction&email=${Uri.encode(email)}&isMarketingAgree=$isMarketingAgree&verifiedKey=${Uri.encode(effect.verifiedKey)}"
                        )
                        is ShowVerifyMessage -> effect.message?.let(showSnackbar)
                        // A send asked again while the mailed code is still valid.
                        ShowCodeSent -> showSnackbar(context.getString(R.string.auth_verify_rate_exceeded_error))
                        // A refused send (an address the backend won't mail), a lost connection or a
                        // run-out code carry no text of their own: the generic one.
                        ShowUnknownError, ShowSendNetworkError, ShowNetworkError, ShowExpired -> showSnackbar(ErrorMessages.default())
                    }
                },
            )
        }
        composable(
            "password?direction={direction}&email={email}&isMarketingAgree={isMarketingAgree}&verifiedKey={verifiedKey}",
            listOf(
                navArgument("direction") { type = NavType.StringType; defaultValue = Direction.SIGN_IN.name },
                navArgument("email") { type = NavType.StringType; defaultValue = "" },
                navArgument("isMarketingAgree") { type = NavType.BoolType; defaultValue = false },
                navArgument("verifiedKey") { type = NavType.StringType; nullable = true; defaultValue = null },
            ),
        ) { entry ->
            val args = entry.arguments
            VerifyEmailContent(
                Direction.valueOf(args?.getString("direction") ?: Direction.SIGN_IN.name),
                args?.getString("email").orEmpty(),
                args?.getBoolean("isMarketingAgree") ?: false,
                args?.getString("verifiedKey"),
                { effect ->
                    when (effect) {
                        // The fan's data is loaded after the sign-in (or sign-up): home is next.
                        is CancelLoading, PreLoadDone ->
                            startActivity(Intent(context, FanHomeActivity::class.java))
                        is ShowSignInError -> showSnackbar(effect.message)
                        // Sign-in's help link: a code mailed to the same address, then a new password
                        // (renewed with the verified key) and the sign-in with it.
                        OpenHelp -> nav.navigate(
                            "verifyEmail?direction=${Direction.RESET_PASSWORD}&email=${Uri.encode(args?.getString("email").orEmpty())}&isMarketingAgree=false"
                        )
                        NavigateBack -> if (!nav.popBackStack()) finish()
                    }
                },
            )
        }
    }
}
