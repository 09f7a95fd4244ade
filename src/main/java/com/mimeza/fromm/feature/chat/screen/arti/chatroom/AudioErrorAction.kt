/*
 * Chat room action carrying the possibly null message whose audio failed; toString labels it
 * OnAudioError.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage

/**
 * Dispatched when audio playback fails.
 */
public data class AudioErrorAction(
    val message: ChatMessage?,
) : ChatRoomAction {
    override fun toString(): String = "OnAudioError(message=$message)"
}
