/*
 * Shows a confirm-only dialog for an unknown error, with the system's localized OK label and no
 * title or text.
 */
package com.mimeza.fromm.common.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun UnknownErrorDialog(onConfirmClick: () -> Unit = {}) {
    AlertDialog(
        onDismissRequest = onConfirmClick,
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        },
    )
}
