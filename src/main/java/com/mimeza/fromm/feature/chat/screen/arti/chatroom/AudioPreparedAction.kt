package com.mimeza.fromm.feature.chat.screen.arti.chatroom

import app.chat.model.ChatMessage

/**
 * Dispatched when an audio item becomes playable.
 */
public data class AudioPreparedAction(
    val message: ChatMessage?,
) : ChatRoomAction {
    /**
     * Message may be null. Logs print OnAudioPrepared, not the class name.
     */
    override fun toString(): String = "OnAudioPrepared(message=$message)"
}
