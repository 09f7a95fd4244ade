package com.mimeza.fromm.feature.live.screen.broadcast

import liveevent.ChatMessage

/**
 * Appends a message to the live chat.
 */
data class UpdateChat(val message: ChatMessage) : BroadcastReducer()
