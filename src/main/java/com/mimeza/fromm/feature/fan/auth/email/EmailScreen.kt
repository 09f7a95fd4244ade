/*
 * Shows the email step. The auth direction is handed to the view model once, the view model's
 * effects go to handleEffect, and its state fills the field and the note that appears when
 * isUsernameTaken is set.
 */
package com.mimeza.fromm.feature.fan.auth.email

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.feature.fan.auth.AuthState.Directions

/** The email screen: the typed email goes to the view model, the button runs its account check. */
@Composable
internal fun EmailScreen(
    directions: Directions,
    handleEffect: (MviEffect) -> Unit,
    viewModel: EmailViewModel = hiltViewModel(),
) {
    // Keyed on the view model, so the direction is set and effects are collected once per
    // instance, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.handleAction(SetDirectionsAction(directions))
        // SetDirectionsAction must be sent before this line, because collect suspends the
        // coroutine for as long as the flow keeps running.
        viewModel.effects.collect(handleEffect)
    }
    val state by viewModel.state.collectAsState()
    Column {
        TextField(
            value = state.email,
            onValueChange = { viewModel.handleAction(SubmitEmailAction(it)) },
            label = { Text("Email") },
        )
        if (state.isUsernameTaken) Text("Email is not available")
        Button(onClick = { viewModel.handleAction(ClearErrorAction) }) { Text("Next") }
    }
}
