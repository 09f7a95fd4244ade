package com.mimeza.fromm.feature.live.screen.playback

import liveevent.ChatMessage

/**
 * Updates one chat message; isSent is handed to the reducer with it.
 */
data class UpdateChat(
    val message: ChatMessage,
    val isSent: Boolean
) : PlaybackReducer()
