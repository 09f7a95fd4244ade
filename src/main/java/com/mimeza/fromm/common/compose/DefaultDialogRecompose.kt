package com.mimeza.fromm.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/**
 * A dialog of a title, a body and up to two buttons (DefaultDialogSurface). An empty title or
 * cancel text leaves that part out; a dismiss request (back, outside tap) does nothing.
 */
@Composable
fun DefaultDialog(
    title: String = "",
    body: String,
    confirmText: String,
    cancelText: String = "",
    onConfirmClick: () -> Unit = DefaultDialogAction1,
    onCancelClick: () -> Unit = DefaultDialogAction2,
) {
    Dialog(onDismissRequest = DefaultDialogAction3) {
        DefaultDialogSurface(title, body, cancelText, onCancelClick, onConfirmClick, confirmText)()
    }
}
