/*
 * Turns a chosen livemodel chat message into an IndexedStateReducer that wraps a
 * ChatMessageReducer holding it.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer
import com.mimeza.fromm.feature.live.screen.broadcast.ChatMessageReducer
import livemodel.ChatMessage

data class SelectMessage(val message: ChatMessage) : IndexedStateReducer(ChatMessageReducer(message, 2), 9)
