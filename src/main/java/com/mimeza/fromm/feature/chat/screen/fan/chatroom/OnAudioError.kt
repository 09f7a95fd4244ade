/*
 * ChatRoomEvent holding one ChatMessage; instances are equal when their messages are.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage

data class OnAudioError(
    val message: ChatMessage
) : ChatRoomEvent
