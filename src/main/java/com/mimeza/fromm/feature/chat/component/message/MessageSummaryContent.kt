/*
 * Builds the content of a received-message bubble: an icon and text in a vertically centred row.
 * Unlike the sent variant, both colours come from the caller and are not taken from the theme.
 * Only the bubble background is read from LocalChatTheme, when the lambda runs in composition.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.chat.component.LocalChatTheme
import theme.ThemeTypography

fun MessageSummaryContent(
    iconId: Int,
    iconTint: Color,
    text: String,
    textColor: Color
): @Composable () -> Unit = {
    ReceivedMessageBubble(color = LocalChatTheme.current?.receiveMessageBackground) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon gets a fresh Modifier fixed at 18dp, so the caller cannot change its size
            // or add modifiers.
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = iconTint
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = text,
                color = textColor,
                style = ThemeTypography.current.body1_Normal
            )
        }
    }
}
