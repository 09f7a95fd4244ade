package com.mimeza.fromm.feature.live.screen.broadcast

import chat.ChatMessage
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState

/**
 * The target picks both the state type and the action, so a mismatched state fails the cast.
 */
class ChatMessageReducer(private val message: ChatMessage, private val target: Int) : Reducer {
    override fun reduce(state: MviState): MviState {
        // 0 selects the message, 1 appends it to the live chat, any other value selects it in playback.
        when (target) {
            0 -> {
                val broadcastState = state as BroadcastViewModelState
                // Selecting only replaces selectedMessage and leaves the list untouched.
                return broadcastState.copy(selectedMessage = message)
            }
            1 -> {
                val broadcastState = state as BroadcastViewModelState
                val messages = broadcastState.messages
                val isChatAtBottom = broadcastState.isChatAtBottom
                // Following the chat keeps the newest 300; otherwise the list may grow to 900 before trimming.
                return broadcastState.copy(
                    messages = if (!isChatAtBottom) {
                        // With 901 messages, adding one gives 902, and dropping the oldest 300
                        // leaves 602.
                        if (messages.size > 900) (messages + message).drop(300) else messages + message
                    } else {
                        (messages + message).takeLast(300)
                    },
                )
            }
            else -> {
                val playbackState = state as PlaybackState
                return playbackState.copy(selectedMessage = message)
            }
        }
    }
}
