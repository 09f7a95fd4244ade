/*
 * One class stands for many small state updates and callbacks, and the integer type picks which
 * branch runs. reduce casts the incoming state to the class its type expects and returns a copy
 * with a few fields set, reset or toggled. Among the other overrides, only i looks at type, and
 * only to check for 16. Each instance is fixed to one type, so callers must pair a type with its
 * matching state class.
 */
package com.mimeza.fromm.feature.inappweb.web

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.setup.SetupState
import com.mimeza.fromm.feature.mediabox.screen.audioslider.AudioSliderState
import com.mimeza.fromm.feature.ticket.screen.detail.TicketDetailState

/**
 * Shared implementation of several reducers and callbacks, selected by [type].
 */
class WebViewStateReducer(val type: Int) : Reducer, com.sendbird.android.auth.a_2,
    com.sendbird.android.internal.caching.a_2, com.sendbird.android.auth.network.client.k_2,
    w1.r_2, f1.h_2<j1.j> {

    /**
     * This constructor ignores view and fixes type 12. reduce handles 12 in its else branch, so
     * the result is a TicketDetailState with isDismissed set.
     */
    constructor(view: com.pedro.library.view.a_2) : this(12)

    /**
     * Types 0 to 10 have their own branches. Every other value, negative ones included, falls to
     * the TicketDetailState branch. A state of the wrong class throws ClassCastException.
     */
    override fun reduce(state: MviState): MviState {
        return when (type) {
            0 -> (state as WebState).copy(
                isLoading = true,
                isReload = false
            )
            // This branch toggles rather than sets, so applying type 1 twice restores the original
            // isFullScreenMode.
            1 -> (state as BroadcastState).copy(
                timer = state.timer.copy(
                    isFullScreenMode = !state.timer.isFullScreenMode
                )
            )
            2 -> (state as BroadcastState)
                .copy(isExpanded = !state.isExpanded)
            3 -> (state as BroadcastState)
                .copy(isOpenExternal = true)
            4 -> (state as BroadcastState)
                .copy(isDialogShown = false)
            5 -> (state as BroadcastState).copy(
                timer = state.timer.copy(isPinchOut = false, isFullScreenMode = false)
            )
            6 -> (state as PlaybackState).copy(
                percentAndVodTimeAndTotalTime = Triple("", 0, 0),
                timer = ""
            )
            7 -> (state as PlaybackState).copy(
                isPlaying = false,
                viewType = PlaybackState.ViewType.ENDED
            )
            8 -> (state as PlaybackState).copy(
                viewType = PlaybackState.ViewType.BANNED
            )
            9 -> (state as SetupState).copy(
                startIndex = 0,
                endIndex = 0,
                title = ""
            )
            10 -> (state as AudioSliderState)
                .copy(isFinished = true)
            else -> (state as TicketDetailState)
                .copy(isDismissed = true)
        }
    }

    override fun d(result: com.sendbird.android.auth.internal.utils.n_2) {
    }

    /**
     * db is cast to vb.b_2 before clear is called, so any other implementation throws
     * ClassCastException. The method always returns true.
     */
    override fun e(db: vb.a_2): Any {
        (db as vb.b_2).clear()
        return true
    }

    override fun i(): Array<w1.o_2> {
        return when (type) {
            16 -> arrayOf<w1.o_2>(d2.d_2())
            else -> arrayOf<w1.o_2>(e2.c_2())
        }
    }

    // No-op for every type.
    override fun invoke(value: j1.j) {
    }
}
