/*
 * Action wrapping a full message list and handing it, with the fixed argument 14, through x_2 to
 * its StateTypeDispatcher superclass.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import androidx.media3.exoplayer.x_2
import app.chat.model.ChatMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class RefreshAllMessages(val messages: List<ChatMessage>): StateTypeDispatcher(x_2(14, messages))
