package com.mimeza.fromm.feature.live.screen.broadcast

import liveevent.ChatMessage

/**
 * Restores missed chat messages after the cut-off time (BroadcastReducer applies it).
 */
data class RestoreChat(
    val restoredMessages: ArrayList<ChatMessage>,
    val lastMessageCreateAt: Long,
) : BroadcastReducer()
