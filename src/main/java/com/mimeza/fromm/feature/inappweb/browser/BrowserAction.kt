/*
 * Base for browser actions that carry their own reducer and apply it to a BrowserState.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

abstract class BrowserAction(
    val reducer: Reducer,
) : Reducer {

    final override fun reduce(state: MviState): MviState {
        // Fails with ClassCastException for any state that is not a BrowserState.
        state as BrowserState
        return reducer.reduce(state) as BrowserState
    }
}
