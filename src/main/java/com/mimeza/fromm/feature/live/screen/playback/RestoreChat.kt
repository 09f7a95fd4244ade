/*
 * Playback reducer that holds the restored chat messages and a creation timestamp.
 */
package com.mimeza.fromm.feature.live.screen.playback

import liveevent.ChatMessage

data class RestoreChat(
    val restoredMessages: ArrayList<ChatMessage>,
    val lastMessageCreateAt: Long
) : PlaybackReducer()
