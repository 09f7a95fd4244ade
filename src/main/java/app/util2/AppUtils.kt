/*
 * Shows the intro screen's two buttons, which send sign-in and sign-up actions to the
 * Hilt-provided IntroViewModel, and passes every effect it emits to the caller's handler. The
 * JvmName makes Java see this file's functions as AppUtils.
 */
@file:JvmName("AppUtils")

package app.util2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.auth.intro.IntroAction
import com.mimeza.fromm.feature.fan.auth.intro.IntroViewModel

/** The intro screen (IntroContentLambda restarts it): sign in or sign up; each effect goes to [handleEffect]. */
@Composable
fun IntroScreen(handleEffect: (MviEffect) -> Unit, viewModel: IntroViewModel = hiltViewModel()) {
    // Keyed on the view model only, so collection keeps running across recompositions and is
    // cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) { viewModel.effects.collect(handleEffect) }
    Column {
        Button(onClick = { viewModel.handleAction(IntroAction.SignInAction) }) { Text("Sign in") }
        Button(onClick = { viewModel.handleAction(IntroAction.SignUpAction) }) { Text("Sign up") }
    }
}
