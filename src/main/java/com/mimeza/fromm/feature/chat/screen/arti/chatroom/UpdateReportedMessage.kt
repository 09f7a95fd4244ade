/*
 * Event marking a message Reported in ArtiChatRoomState via MessageUpdateReducer kind 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage2

data class UpdateReportedMessage(
    val message: ChatMessage2
) : ChatRoomEvent.StateTypeDispatcher(MessageUpdateReducer(message, 0))
