/*
 * Converts a ChatTheme's per-mode color strings into Compose colors for the current light or dark
 * system setting, and exposes them through a composition local. toComposeColors reads the dark
 * flag once and hands it to parseColorOrNull for each field, so each field resolves on its own and
 * an unparseable one becomes null without affecting the others.
 */
package com.mimeza.fromm.feature.chat.component

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.ChatTheme
import app.theme.ColorMode

/**
 * Defaults to null, so reading it without a provider yields no chat colors.
 */
val LocalChatColors = staticCompositionLocalOf<ChatThemeColors?> { null }

@Composable
fun ChatTheme.toComposeColors(): ChatThemeColors {
    // Read once here so that all sixteen fields resolve against the same mode.
    val isDark = isSystemInDarkTheme()

    return ChatThemeColors(
        sendMessageBackground = sendMessageBackground.parseColorOrNull(isDark),
        sendMessageText = sendMessageText.parseColorOrNull(isDark),
        timeText = timeText.parseColorOrNull(isDark),
        dividerText = dividerText.parseColorOrNull(isDark),
        starNickText = starNickText.parseColorOrNull(isDark),
        dividerBackground = dividerBackground.parseColorOrNull(isDark),
        chatRoomBackground = chatRoomBackground.parseColorOrNull(isDark),
        receivedMessageText = receivedMessageText.parseColorOrNull(isDark),
        receivedMessageBackground = receivedMessageBackground.parseColorOrNull(isDark),
        artiMentionMessageText = mentionMessageText.parseColorOrNull(isDark),
        artiMentionMessageBackground = mentionedMessageBackground.parseColorOrNull(isDark),
        artiMentionMessageMoreText = mentionMessageMoreText.parseColorOrNull(isDark),
        translateIcon = translateIcon.parseColorOrNull(isDark),
        translateBackground = translateBackground.parseColorOrNull(isDark),
        translateToolText = translateToolText.parseColorOrNull(isDark),
        artiMentionMessageToMeTitle = artiMentionMessageToMeTitle.parseColorOrNull(isDark)
    )
}

// Parses the dark or light value; a missing or malformed value gives null.
fun ColorMode.parseColorOrNull(isDark: Boolean): Color? = try {
    val str = if (isDark) dark else light
    // parseColor accepts strings such as #RRGGBB or #AARRGGBB; a null string skips parsing and
    // returns null without throwing.
    str?.let { Color(AndroidColor.parseColor(it)) }
} catch (e: Throwable) {
    null
}
