package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.Dialog

/**
 * The app's dialog: a title, a body (annotatedBody when given) and up to two buttons. A dismiss
 * request (back, outside tap) does nothing.
 */
@Composable
fun DefaultDialog(
    title: String = "",
    body: String = "",
    annotatedBody: AnnotatedString? = null,
    confirmText: String,
    cancelText: String = "",
    onConfirmClick: () -> Unit = DefaultDialogNoOp1,
    onCancelClick: () -> Unit = DefaultDialogNoOp2,
) {
    Dialog(onDismissRequest = DefaultDialogNoOp3) {
        DefaultDialogCardContent(title, annotatedBody, body, cancelText, onCancelClick, onConfirmClick, confirmText)
    }
}
