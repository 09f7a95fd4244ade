package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/** Switches the access guide to the banned notice. */
class AccessReducer : Reducer {
    /**
     * Only guideType changes. Reducing twice gives the same state.
     */
    override fun reduce(state: MviState): MviState =
        (state as AccessUiState).copy(guideType = AccessState.GuideType.Banned)
}
