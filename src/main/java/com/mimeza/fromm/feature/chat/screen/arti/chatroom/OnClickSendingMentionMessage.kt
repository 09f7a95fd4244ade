/*
 * Chat room action carrying the SendingChatMessage of a mention send.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import com.mimeza.fromm.core.model.chat.SendingChatMessage

data class OnClickSendingMentionMessage(val sendingMessage: SendingChatMessage) : ChatRoomAction
