/*
 * Carries a batch of messages and an isPrepend flag; the list and the flag both go into a
 * MessagePoolReducer for StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.MessagePoolReducer
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher

data class AddPoolMessages(val messages: List<ChatMessage>, val isPrepend: Boolean) :
    StateTypeDispatcher(MessagePoolReducer(2, messages, isPrepend), 6)
