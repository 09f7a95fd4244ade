/*
 * Reads a view model's UI events for as long as the host stays composed. Back events go straight
 * to onBack, and the newest other event is kept as state and drawn as an alert over the content.
 */
package com.mimeza.fromm.common.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import messages.ErrorMessages

/**
 * Shows [viewModel]'s [UiEvent]s over [content]: a message or an error code in a dialog (closable
 * from outside only when cancelable); a back event (type 2) calls [onBack].
 */
@Composable
internal fun UiEventHost(viewModel: CommonUiComposeViewModel, onBack: () -> Unit, content: @Composable () -> Unit) {
    var shown by remember { mutableStateOf<UiEvent?>(null) }
    // Keyed on the view model, so a new view model restarts the loop. The channel is unlimited, so
    // events sent before composition wait and are read here.
    LaunchedEffect(viewModel) {
        for (event in viewModel.uiEvents) {
            // A later event replaces the one shown, so only the newest dialog is seen.
            if (event.type == 2) onBack() else shown = event
        }
    }
    content()
    val event = shown ?: return
    // Content wins over the code. For example, handleError's showError(9999) has no content, so
    // the text comes from ErrorMessages for 9999.
    val text = event.content?.resolve(LocalContext.current) ?: ErrorMessages.forCode(event.code.toInt())
    AlertDialog(
        onDismissRequest = { if (event.cancelable) shown = null },
        confirmButton = { TextButton(onClick = { shown = null }) { Text(stringResource(android.R.string.ok)) } },
        text = { Text(text) },
    )
}
