package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import com.mimeza.fromm.feature.live.screen.broadcast.RestoreChatReducer
import livemodel.ChatMessage

/**
 * Restores earlier chat messages together with the creation time of the last one.
 */
data class RestoreChat(
    val restoredMessages: ArrayList<ChatMessage>,
    val lastMessageCreateAt: Long
) : IndexedStateReducer(RestoreChatReducer(restoredMessages, lastMessageCreateAt, 1), 9)
