/*
 * Chat room event carrying the ChatMessage3 picked for deletion.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage3

data class OnClickDelete(val message: ChatMessage3) : ChatRoomEvent
