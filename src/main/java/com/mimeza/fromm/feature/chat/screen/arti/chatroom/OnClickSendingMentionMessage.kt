package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.SendingChatMessage

/**
 * Action carrying the mention message that is still being sent.
 */
data class OnClickSendingMentionMessage(val sendingMessage: SendingChatMessage) : ChatRoomAction
