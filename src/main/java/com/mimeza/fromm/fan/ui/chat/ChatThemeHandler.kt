package com.mimeza.fromm.fan.ui.chat

import app.theme.ChatTheme

/** The open room's chat theme, which the list's dividers are drawn with. */
class ChatThemeHandler {
    var theme: ChatTheme? = null

    fun currentTheme(): ChatTheme? = theme
}
