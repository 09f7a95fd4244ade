package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher
import app.theme.HomeTheme

/**
 * A null theme is allowed and is passed straight to ActionDispatcher.
 */
internal data class UpdateTheme(
    val homeTheme: HomeTheme?,
) : StateTypeDispatcher(ActionDispatcher(homeTheme, 10), 16)
