/*
 * Dispatcher whose state is a ChatMessageReducer built from the message and 1, passing 1 to
 * StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import chatmodel.ChatMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatMessageReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class UpdateCurrentReply(val chatMessage: ChatMessage) : StateTypeDispatcher(
    state = ChatMessageReducer(chatMessage, 1),
    1,
)
