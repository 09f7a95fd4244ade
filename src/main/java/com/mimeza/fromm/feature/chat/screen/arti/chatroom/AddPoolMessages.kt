/*
 * Event whose reducer merges loaded items into ArtiChatRoomState, capped at 2000 items.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatItem

data class AddPoolMessages(
    val messages: List<ChatItem>,
    val isPrepend: Boolean,
) : ChatRoomEvent.StateTypeDispatcher(MessagePoolReducer(0, messages, isPrepend))
