package com.mimeza.fromm.feature.chat.screen.arti.reply

import app.chat.model.ChatMessage2
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.MessagePoolReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

/**
 * Wraps messages in a MessagePoolReducer, which receives isPrepend unchanged. Prints as
 * AddArtiMessages.
 */
data class AddMessages(
    val messages: List<ChatMessage2>,
    val isPrepend: Boolean
) : StateTypeDispatcher(MessagePoolReducer(messages, isPrepend), 1) {
    override fun toString(): String = "AddArtiMessages(messages=$messages, isPrepend=$isPrepend)"
}
