/*
 * ChatRoomEvent holding the single ChatMessage it reports on, compared by value.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

import app.chat.model.ChatMessage

data class OnAudioPrepared(
    val message: ChatMessage
) : ChatRoomEvent
