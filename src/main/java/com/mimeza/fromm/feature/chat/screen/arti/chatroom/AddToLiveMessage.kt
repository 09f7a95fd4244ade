/*
 * Hands a list of chat messages to StateTypeDispatcher, wrapped by x_2 with 3.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import androidx.media3.exoplayer.x_2
import app.chat.model.ChatMessage

data class AddToLiveMessage(val chatMessages: List<ChatMessage>)
    : StateTypeDispatcher(x_2(3, chatMessages), 0)
