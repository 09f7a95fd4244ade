/*
 * Applies a new LiveState to a screen state, with i choosing the target: 0 for BroadcastState and
 * anything else for PlaybackState. Both branches store the new liveState, but they react
 * differently to ENDED and touch different flags. The state passed in must match i, or the cast
 * throws.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.live.screen.playback.PausedPlayerState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.playback.PlayingPlayerState

class LiveStateReducer(val liveState: LiveState, val i: Int) : Reducer {

    override fun reduce(current: MviState): MviState {
        when(i) {
            0 -> {
                val state = current as BroadcastState
                val ended = liveState == LiveState.ENDED
                // On ENDED the broadcast view switches to ENDED and the will-end view is hidden.
                // For every other live state, both fields keep their current values.
                return state.copy(
                    liveState = liveState,
                    viewType = if (ended) BroadcastState.ViewType.ENDED else state.viewType,
                    showWillEndView = if (ended) false else state.showWillEndView,
                    isOnAir = if (liveState == LiveState.ONGOING
                        || liveState == LiveState.DISCONNECTED) state.isOnAir else false
                )
            }
            else -> {
                val state = current as PlaybackState

                val ended = liveState == LiveState.ENDED
                // Only a playing or paused player counts here; any other playerState type leaves
                // isPlaying false.
                val isPlaying = state.playerState is PlayingPlayerState || state.playerState is PausedPlayerState

                return state.copy(
                    liveState = liveState,
                    viewType = if (ended && isPlaying) {
                        PlaybackState.ViewType.ENDED
                    } else {
                        state.viewType
                    }
                )
            }
        }
    }
}
