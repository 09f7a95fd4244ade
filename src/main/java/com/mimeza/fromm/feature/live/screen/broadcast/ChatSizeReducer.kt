/*
 * Writes a chat view size into a screen state, with i choosing the target: 0 copies a
 * BroadcastState and any other value copies a PlaybackState. The state passed in must match i, or
 * the cast throws ClassCastException; only chatViewSize changes.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.live.component.ChatViewSize
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState

class ChatSizeReducer(val viewSize: ChatViewSize, val i: Int) : Reducer {

    override fun reduce(current: MviState): MviState {
        when(i) {
            0 -> {
                val state = (current as BroadcastState).copy(chatViewSize = viewSize)
                return state
            }
            else -> {
                val state = (current as PlaybackState).copy(chatViewSize = viewSize)
                return state
            }
        }
    }
}
