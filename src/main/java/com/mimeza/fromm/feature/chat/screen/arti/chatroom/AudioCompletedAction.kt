/*
 * Chat room action carrying the possibly null message whose audio finished; toString labels it
 * OnAudioCompleted.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage

/**
 * Dispatched when audio playback finishes.
 */
public data class AudioCompletedAction(
    val message: ChatMessage?,
) : ChatRoomAction {
    override fun toString(): String = "OnAudioCompleted(message=$message)"
}
