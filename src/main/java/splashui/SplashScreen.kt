package splashui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support.AppUtils
import com.mimeza.fromm.fan.ui.splash.Authorized
import com.mimeza.fromm.fan.ui.splash.SplashAction
import com.mimeza.fromm.fan.ui.splash.SplashLifecycleHandler
import com.mimeza.fromm.fan.ui.splash.SplashSideEffect
import com.mimeza.fromm.fan.ui.splash.SplashViewModel
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The splash screen of the launched activity [className]: it runs the view model's launch through
 * SplashLifecycleHandler. A renewed session (Authorized) stores its signed cookie and finishes the
 * login; reaching home (or a finished login) calls [onSuccess]; every other navigation leaves the
 * splash for sign-in (AuthActivity).
 */
@Composable
fun renderSplashScreen(
    viewModel: SplashViewModel?,
    className: String,
    onSuccess: () -> Unit,
    onChange: () -> Unit,
    onDismiss: () -> Unit,
) {
    val splashViewModel = viewModel ?: viewModel<SplashViewModel>()
    val activity = LocalContext.current as Activity
    LaunchedEffect(splashViewModel) {
        // Collects before the handler sends the launch action, so the effect is not missed.
        launch(Dispatchers.Main.immediate) {
            splashViewModel.effects.collect { effect ->
                if (effect is Authorized) {
                    effect.resource.run {
                        AppUtils.pathDefault = "CloudFront-Policy=$policy;CloudFront-Signature=$signature;CloudFront-Key-Pair-Id=$publicKey"
                        AppUtils.nameDefault = policy
                        AppUtils.tagDefault = signature
                        AppUtils.keyDefault = publicKey
                    }
                    splashViewModel.action(SplashAction.AutoLoginSuccess)
                }
            }
        }
        SplashLifecycleHandler(
            splashViewModel,
            onNavigation = { effect ->
                when (effect) {
                    SplashSideEffect.NavigateToHome, SplashSideEffect.LoginSuccess -> onSuccess()
                    else -> {
                        activity.startActivity(Intent(activity, AuthActivity::class.java))
                        activity.finish()
                    }
                }
            },
            onExecute = { },
            destination = className,
            onLaunch = { },
        ).invoke(this)
    }
    Box(Modifier.fillMaxSize())
}
