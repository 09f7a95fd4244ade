/*
 * Event that passes received chat messages, with the value 2, to x_2.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.media3.exoplayer.x_2
import app.chat.model.ChatMessage

data class AddRecentMessages(
    val chatMessages: List<ChatMessage>
) : ChatRoomEvent.StateTypeDispatcher(x_2(2, chatMessages))
