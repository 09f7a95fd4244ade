package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.runtime.Composable
import com.mimeza.fromm.common.dialog.UnknownErrorDialog

/**
 * The unknown-error dialog (common.dialog.UnknownErrorDialog) with the given confirm action.
 */
@Composable
internal fun UnknownErrorDialogContent(onConfirmClick: () -> Unit) {
    UnknownErrorDialog(onConfirmClick)
}
