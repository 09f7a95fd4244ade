/*
 * Hands a full message list to StateTypeDispatcher through x_2 with the value 5.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.media3.exoplayer.x_2
import app.chat.model.ChatMessage

data class RefreshAllMessages(
    val messages: List<ChatMessage>,
) : StateTypeDispatcher(
    x_2(5, messages)
)
