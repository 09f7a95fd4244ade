package com.mimeza.fromm.feature.live.screen.broadcast

import chat.ChatMessage
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

/**
 * Appends a message to live chat through target 1, trimming by scroll position.
 */
data class UpdateChat(val message: ChatMessage) : IndexedStateReducer(
    ChatMessageReducer(message, 1),
    8,
)
