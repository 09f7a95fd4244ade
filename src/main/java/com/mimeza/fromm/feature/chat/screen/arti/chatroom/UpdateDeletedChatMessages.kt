/*
 * Dispatches the reducer that x_2 builds from the given message list.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage3

data class UpdateDeletedChatMessages(val chatMessages: List<ChatMessage3>) :
    StateTypeDispatcher(androidx.media3.exoplayer.x_2(6, chatMessages), 0)
