/*
 * Bridges the app's snack bar state to Material's. The current message starts an effect that shows
 * it and then clears it from the host state.
 */
package com.mimeza.fromm.common.compose.components.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material3.SnackbarHost as MaterialSnackbarHost
import androidx.compose.material3.SnackbarHostState as MaterialSnackbarHostState

/** Shows each message of [hostState] as a Material snack bar, one after another. */
@Composable
fun SnackbarHost(hostState: SnackBarHostState, modifier: Modifier = Modifier) {
    val materialState = remember { MaterialSnackbarHostState() }
    val message = hostState.current
    // A new message cancels the running effect, which ends the snack bar still showing.
    // showSnackbar suspends until the bar is gone; shown then clears the message only if it is
    // still the current one.
    LaunchedEffect(message) {
        if (message != null) {
            materialState.showSnackbar(message.message)
            hostState.shown(message)
        }
    }
    MaterialSnackbarHost(materialState, modifier)
}
