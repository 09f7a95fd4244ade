/*
 * Dispatches ChatMessageReducer mode 0 to swap the matching message for its deleted form.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage3

data class UpdateDeletedLiveMessage(val message: ChatMessage3) :
    StateTypeDispatcher(ChatMessageReducer(message, 0), 0)
