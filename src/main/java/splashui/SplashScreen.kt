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
import com.mimeza.fromm.fan.ui.splash.SplashLifecycleHandler
import com.mimeza.fromm.fan.ui.splash.SplashSideEffect
import com.mimeza.fromm.fan.ui.splash.SplashViewModel
import com.mimeza.fromm.feature.fan.auth.AuthActivity

/**
 * The splash screen of the launched activity [className]: it runs the view model's launch through
 * SplashLifecycleHandler. Reaching home (or a finished login) calls [onSuccess]; every other
 * navigation leaves the splash for sign-in (AuthActivity).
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
