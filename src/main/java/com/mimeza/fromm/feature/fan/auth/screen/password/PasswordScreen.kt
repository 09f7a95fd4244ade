@file:JvmName("PasswordScreen")

package com.mimeza.fromm.feature.fan.auth.screen.password

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.auth.AuthState
import com.mimeza.fromm.feature.fan.auth.password.HelpClick
import com.mimeza.fromm.feature.fan.auth.password.PasswordChanged
import com.mimeza.fromm.feature.fan.auth.password.PasswordViewModel
import com.mimeza.fromm.feature.fan.auth.password.SubmitAuth
import com.mimeza.fromm.feature.fan.auth.route.Direction

/**
 * The password route's screen (ScreenContentLambda shows it): the password field and the submit
 * button, which hands the route's direction, email, verified key and marketing choice to the view
 * model. On sign-in the help link asks for a new password (HelpClick; the graph opens the reset path).
 */
@Composable
fun VerifyEmailContent(
    direction: Direction,
    email: String,
    isMarketingAgree: Boolean,
    verifiedKey: String?,
    handleEffect: (MviEffect) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PasswordViewModel = hiltViewModel(),
) {
    LaunchedEffect(viewModel) { viewModel.effects.collect(handleEffect) }
    val state by viewModel.state.collectAsState()
    Column(modifier) {
        Text(email)
        TextField(
            value = state.password,
            onValueChange = { viewModel.handleAction(PasswordChanged(it)) },
            label = { Text("Password") },
            visualTransformation = PasswordVisualTransformation(),
        )
        if (state.passwordError == true) Text("Wrong password")
        Button(onClick = {
            val type = AuthState.Directions.entries[direction.ordinal]
            viewModel.handleAction(SubmitAuth(AuthState(type, email, "", verifiedKey.orEmpty(), isMarketingAgree)))
        }) { Text("Confirm") }
        if (direction == Direction.SIGN_IN) TextButton(onClick = { viewModel.handleAction(HelpClick) }) { Text("Forgot password?") }
    }
}
