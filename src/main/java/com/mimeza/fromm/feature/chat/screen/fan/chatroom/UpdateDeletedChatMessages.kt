/*
 * Dispatcher whose type is built by x_2 from code 16 and the given chat messages.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.media3.exoplayer.x_2
import app.chat.model.ChatMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateDeletedChatMessages(
        val chatMessages: List<ChatMessage>
) : StateTypeDispatcher(
        type = x_2(16, chatMessages)
)
