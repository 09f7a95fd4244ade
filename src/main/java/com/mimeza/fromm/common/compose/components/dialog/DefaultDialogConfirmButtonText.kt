package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * The confirm button's text. The confirm text takes colors.secondary, and the cancel text takes
 * primary.
 */
@Composable
internal fun DefaultDialogConfirmButtonText(confirmText: String) {
    Text(confirmText, color = LocalFrommColors.current.secondary, textAlign = TextAlign.Center)
}
