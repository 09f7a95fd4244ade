/*
 * Reducer that stores a metrics session object in the browser UI state and leaves every other
 * field as it was.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import encoding.StateReducer
import analytics.MetricsSession
import analytics.TimelineWindow

class BrowserStateReducer(
    val metricsSession: Any?,
) : Reducer, StateReducer<TimelineWindow> {

    constructor(session: MetricsSession, metricsSession: Any?, timestamp: Long) : this(metricsSession)

    override fun reduce(state: MviState): MviState {
        // Throws ClassCastException if the state is not a BrowserState.
        state as BrowserState

        // The nested copy replaces metricsSession inside uiState, and the outer copy keeps all
        // other state.
        return state.copy(
            uiState = state.uiState.copy(
                metricsSession = metricsSession,
            )
        )
    }

    override fun invoke(window: TimelineWindow) {
    }
}
