/*
 * Chat room effect carrying the ChatMessage3 to reply to.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage3

data class ToReply(val message: ChatMessage3) : ChatRoomEffect2
