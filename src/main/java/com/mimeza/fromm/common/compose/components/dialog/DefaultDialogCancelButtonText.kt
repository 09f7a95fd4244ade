package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * The cancel button's text. The cancel text takes colors.primary; the confirm text takes
 * secondary, and otherwise both are identical.
 */
@Composable
internal fun DefaultDialogCancelButtonText(cancelText: String) {
    Text(cancelText, color = LocalFrommColors.current.primary, textAlign = TextAlign.Center)
}
