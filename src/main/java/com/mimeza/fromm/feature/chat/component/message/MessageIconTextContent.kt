/*
 * Builds the content of a sent-message bubble: an icon and a text label side by side in a
 * vertically centred row. The lambda is returned rather than run, so LocalChatTheme and
 * ThemeColors are read where it is invoked in composition. Icon tint and text colour both fall
 * back to ThemeColors.current.secondaryVariant when the chat theme or its sendMessageText is null.
 */
package com.mimeza.fromm.feature.chat.component.message

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.chat.component.LocalChatTheme
import app.colors.ThemeColors
import theme.ThemeTypography

fun MessageIconTextContent(
    iconId: Int,
    modifier: Modifier,
    text: String
): @Composable () -> Unit = {
    SentMessageBubble(color = LocalChatTheme.current?.sendMessageBackground) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = modifier.size(18.dp),
                tint = LocalChatTheme.current?.sendMessageText ?: ThemeColors.current.secondaryVariant
            )
            // Fixed 8dp gap between icon and text.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text,
                color = LocalChatTheme.current?.sendMessageText ?: ThemeColors.current.secondaryVariant,
                style = ThemeTypography.current.body1_Normal
            )
        }
    }
}
