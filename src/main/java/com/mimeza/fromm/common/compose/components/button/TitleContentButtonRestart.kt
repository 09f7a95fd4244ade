/*
 * Shows a clickable title over a value line, reading its colours from the current theme.
 */
package com.mimeza.fromm.common.compose.components.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mimeza.fromm.common.compose.theme.LocalFrommColors

/**
 * A title over its content; an empty content shows emptyText in its place, faded.
 */
@Composable
fun TitleContentButton(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
    emptyText: String,
    onClick: () -> Unit = TitleContentButtonOnClick,
) {
    val colors = LocalFrommColors.current
    // The whole column takes the click; with the default no-op handler it still reacts to touch
    // but does nothing.
    Column(modifier.clickable(onClick = onClick)) {
        Text(title, color = colors.titleText)
        // Only zero-length content counts as empty; whitespace-only content is shown as it is.
        if (content.isEmpty()) Text(emptyText, color = colors.textColor.copy(alpha = 0.32f))
        else Text(content, color = colors.textColor)
    }
}
