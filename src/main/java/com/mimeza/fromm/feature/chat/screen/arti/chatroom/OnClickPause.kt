/*
 * Chat room event for a pause click on the given ChatMessage.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage

data class OnClickPause(val message: ChatMessage) : ChatRoomEvent
