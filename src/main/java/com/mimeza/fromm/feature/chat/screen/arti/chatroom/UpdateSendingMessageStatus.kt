/*
 * Sets the status of ArtiChatRoomState sending items matching this code, via
 * SendingMessageStatusReducer kind 0.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.core.model.chat.SendingChatMessage

data class UpdateSendingMessageStatus(
    val code: String,
    val status: SendingChatMessage.Status,
) : ChatRoomEvent.StateTypeDispatcher(
    SendingMessageStatusReducer(code, status, 0)
)
