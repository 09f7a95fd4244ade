package com.mimeza.fromm.feature.live.screen.playback

import liveevent.ChatMessage

/**
 * Adds one chat message; a message the viewer sent (isSent) is also kept in the sent records.
 */
data class UpdateChat(
    val message: ChatMessage,
    val isSent: Boolean
) : PlaybackReducer()
