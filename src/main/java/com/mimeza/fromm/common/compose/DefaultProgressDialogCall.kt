package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A progress dialog: the rotating image over description. A dismiss request does nothing; only
 * the close icon (shown when onCancel is given) cancels.
 */
@Composable
fun DefaultProgressDialog(
    description: String,
    properties: DialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    onCancel: (() -> Unit)? = null,
) {
    Dialog(onDismissRequest = { DefaultProgressDialogNoOp() }, properties = properties) {
        DefaultProgressDialogContent(description, onCancel)()
    }
}
