/*
 * Chat room intent that carries one message id, with value-based equality.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

data class MessageHide(val messageId: String): ChatRoomIntent
