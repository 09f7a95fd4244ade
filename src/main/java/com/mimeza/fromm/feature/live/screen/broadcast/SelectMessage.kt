/*
 * Wraps a target-0 ChatMessageReducer, which sets the broadcast state's selected message.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import chat.ChatMessage
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

data class SelectMessage(val message: ChatMessage) : IndexedStateReducer(
    ChatMessageReducer(message, 0),
    8,
)
