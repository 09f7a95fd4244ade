package com.mimeza.fromm.feature.live.screen.broadcast

import chat.ChatMessage
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer

/**
 * Restores into the live broadcast state through target 0 of RestoreChatReducer.
 */
data class RestoreChat(
    val restoredMessages: ArrayList<ChatMessage>,
    val lastMessageCreateAt: Long,
) : IndexedStateReducer(
    RestoreChatReducer(restoredMessages, lastMessageCreateAt, 0),
    8,
)
