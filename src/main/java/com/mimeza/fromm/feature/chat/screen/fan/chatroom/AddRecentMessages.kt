/*
 * Wraps the given message list, together with the fixed value 13, in an x_2 handed to
 * StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage
import androidx.media3.exoplayer.x_2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class AddRecentMessages(val chatMessages: List<ChatMessage>) : StateTypeDispatcher(x_2(13, chatMessages), 6)
