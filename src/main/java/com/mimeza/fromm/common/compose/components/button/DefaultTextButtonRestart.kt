package com.mimeza.fromm.common.compose.components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * A text with an optional icon after it (empty by default). A disabled button drops the click and
 * shows its text faded.
 */
@Composable
fun DefaultTextButton(
    text: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
    iconContent: @Composable () -> Unit = {},
) {
    val color = LocalFrommColors.current.actionText
    Row(modifier.clickable(onClick = DefaultTextButtonOnClick(onClick, isEnabled)), verticalAlignment = Alignment.CenterVertically) {
        Text(text, color = if (isEnabled) color else color.copy(alpha = 0.32f))
        iconContent()
    }
}
