package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * Puts the status message typed in the status editor into the pending edits.
 */
data class ApplyChangedStatusMessage(val status: String) : Reducer {
    override fun reduce(state: MviState): MviState {
        state as MyProfileState
        val edit = state.mode as? Edit ?: return state
        return state.copy(mode = edit.copy(statusMessage = status))
    }
}
