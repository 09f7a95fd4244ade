/*
 * Chat room event carrying the message whose play control was clicked.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage

data class OnClickPlay(val message: ChatMessage) : ChatRoomEvent
