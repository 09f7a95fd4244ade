/*
 * ChatRoomEvent holding the single ChatMessage it reports on, compared by value.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage

data class OnAudioCompleted(
    val message: ChatMessage
) : ChatRoomEvent
