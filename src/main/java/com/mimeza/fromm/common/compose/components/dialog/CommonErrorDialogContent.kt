/*
 * Wraps DefaultDialog with no title and an empty cancelText, so only the confirm button appears,
 * labelled with the platform OK string.
 */
package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * An error message with one confirm button.
 */
@Composable
fun CommonErrorDialog(message: String, onConfirmClick: () -> Unit) {
    DefaultDialog(body = message, confirmText = stringResource(android.R.string.ok), onConfirmClick = onConfirmClick)
}
