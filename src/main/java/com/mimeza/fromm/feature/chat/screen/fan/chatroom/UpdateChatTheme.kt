/*
 * Dispatcher whose type is an ActionDispatcher built from a chat theme, which may be null, and
 * code 7.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.theme.ChatTheme
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ActionDispatcher
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateChatTheme(
        val chatTheme: ChatTheme?
) : StateTypeDispatcher(
        type = ActionDispatcher(chatTheme, 7)
)
