package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/**
 * Captures the dialog arguments so DefaultProgressDialog can be emitted later as a plain call.
 */
internal class DefaultProgressDialogCall(
    private val description: String,
    private val properties: DialogProperties,
    private val onCancel: (() -> Unit)?,
) {

    @Composable
    operator fun invoke() {
        DefaultProgressDialog(
            description = description,
            properties = properties,
            onCancel = onCancel,
        )
    }
}
