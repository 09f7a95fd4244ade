/*
 * Shows the flow's email, a code field and a button. The screen hands the flow's state to the view
 * model once, then passes every effect to handleEffect. Each edit and each tap becomes an action.
 */
package com.mimeza.fromm.feature.fan.auth.code

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.auth.AuthState

/**
 * The code screen: on entry the flow's email gets a code; a complete code is checked as typed, and
 * the button sends a new code.
 */
@Composable
fun VerifyEmailScreen(
    authState: AuthState,
    handleEffect: (MviEffect) -> Unit,
    viewModel: VerifyEmailViewModel = hiltViewModel(),
) {
    // Keyed on the view model, this effect runs once per instance rather than on every
    // recomposition. Because `collect` suspends for as long as the screen stays composed, nothing
    // placed after it would run.
    LaunchedEffect(viewModel) {
        viewModel.handleAction(AuthStateLoaded(authState))
        viewModel.effects.collect(handleEffect)
    }
    // The field's text lives here rather than in VerifyEmailState, so a keystroke shows at once.
    // The view model only gets a copy through CodeChanged.
    var code by remember { mutableStateOf("") }
    Column {
        Text(authState.email)
        TextField(
            value = code,
            onValueChange = {
                code = it
                viewModel.handleAction(CodeChanged(it))
            },
            label = { Text("Code") },
        )
        // Sends SendCodeClicked each time, with no check on whether a code was already sent.
        Button(onClick = { viewModel.handleAction(SendCodeClicked) }) { Text("Send again") }
    }
}
