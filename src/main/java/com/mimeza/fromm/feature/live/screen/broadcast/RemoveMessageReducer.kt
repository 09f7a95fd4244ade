/*
 * Drops one message by id from the messages list of a broadcast or playback state, with type 0
 * choosing BroadcastState and any other value PlaybackState. Both branches copy the list, search
 * it from the newest end for a matching id, remove that element and return a state copy holding
 * the new list. The original list is never modified.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import livemodels.ChatMessage

/**
 * Removes the most recent message with [messageId]; the list is left as is when none matches.
 */
class RemoveMessageReducer(val messageId: Long, val type: Int) :
    Reducer {

    override fun reduce(sink: MviState): MviState {
        return when (type) {
            0 -> {
                val state = sink as BroadcastState
                // Working on a mutable copy lets the removal happen without touching the list held
                // by the current state.
                val mutableList = state.messages.toMutableList()
                // reversed() returns a separate list, so walking it finds the last matching
                // message without iterating the list that is later modified. For example, ids [5,
                // 7, 5] with messageId 5 select the later 5.
                val reversed = mutableList.reversed()
                val iterator = reversed.iterator()
                var message: ChatMessage? = null
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    // Every element is cast to ChatMessage, so a list holding any other type
                    // throws here before a match is found.
                    val chatMessage = element as ChatMessage
                    if (chatMessage.id == messageId) {
                        message = chatMessage
                        break
                    }
                }
                // remove drops the first element equal to the match. When no id matched, message
                // is still null and the list is left as it was.
                mutableList.remove(message)
                // A new messages list is always written, even when nothing was removed.
                state.copy(messages = mutableList)
            }
            else -> {
                // Same search and removal as the broadcast branch, applied to the PlaybackState
                // messages list.
                val state = sink as PlaybackState
                val mutableList = state.messages.toMutableList()
                val reversed = mutableList.reversed()
                val iterator = reversed.iterator()
                var message: ChatMessage? = null
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    val chatMessage = element as ChatMessage
                    if (chatMessage.id == messageId) {
                        message = chatMessage
                        break
                    }
                }
                mutableList.remove(message)
                state.copy(messages = mutableList)
            }
        }
    }
}
