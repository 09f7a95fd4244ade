/*
 * Merges a batch of restored chat messages into the message list of either a live broadcast state
 * or a playback state, as chosen by target. Old messages up to the cut-off timestamp stay first,
 * and the restored batch follows them. After the batch come only the old messages newer than the
 * last restored one, so old entries the batch already covers drop out. The merged list is capped
 * at its newest 300 entries.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import chat.ChatMessage
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState

class RestoreChatReducer(
    private val restoredMessages: ArrayList<ChatMessage>,
    private val lastMessageCreateAt: Long,
    private val target: Int,
) : Reducer {
    override fun reduce(state: MviState): MviState {
        // 0 reduces a live broadcast state, any other value a playback state.
        when (target) {
            0 -> {
                val broadcastState = state as BroadcastViewModelState
                // An empty batch leaves the state unchanged, and this check also keeps last()
                // below from throwing.
                if (restoredMessages.isEmpty()) return broadcastState

                val oldMessages = broadcastState.messages
                // For example, createAt values 10, 20, 30 and 40 with a cut-off of 25 give index
                // 1, so before holds 10 and 20. If the batch ends at 35, after keeps only 40.
                val overlapEnd = oldMessages.indexOfLast { it.createAt <= lastMessageCreateAt }
                val lastRestoredCreateAt = restoredMessages.last().createAt

                val before = if (overlapEnd >= 0) {
                    oldMessages.subList(0, overlapEnd + 1)
                } else {
                    // When no old message is at or before the cut-off, both before and after are
                    // empty, so only the restored batch remains.
                    emptyList()
                }
                val after = if (overlapEnd >= 0) {
                    oldMessages.subList(overlapEnd + 1, oldMessages.size)
                        .filter { it.createAt > lastRestoredCreateAt }
                } else {
                    emptyList()
                }

                // Only the final 300 entries of before, restored and after are kept.
                return broadcastState.copy(messages = (before + restoredMessages + after).takeLast(300))
            }
            else -> {
                val playbackState = state as PlaybackState
                if (restoredMessages.isEmpty()) return playbackState

                val oldMessages = playbackState.messages
                val overlapEnd = oldMessages.indexOfLast { it.createAt <= lastMessageCreateAt }
                val lastRestoredCreateAt = restoredMessages.last().createAt

                val before = if (overlapEnd >= 0) {
                    oldMessages.subList(0, overlapEnd + 1)
                } else {
                    emptyList()
                }
                val after = if (overlapEnd >= 0) {
                    oldMessages.subList(overlapEnd + 1, oldMessages.size)
                        .filter { it.createAt > lastRestoredCreateAt }
                } else {
                    emptyList()
                }

                return playbackState.copy(messages = (before + restoredMessages + after).takeLast(300))
            }
        }
    }
}
