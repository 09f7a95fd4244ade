/*
 * A reducer that sets the background URL held by an Edit mode, leaving its other pending fields as
 * they were.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * Puts the uploaded background URL into the pending edits.
 */
data class ApplyChangedBackgroundImage(
    val url: String
) : Reducer {
    override fun reduce(state: MviState): MviState {
        state as MyProfileState
        // Outside Edit mode the same state instance comes back.
        val edit = state.mode as? Edit ?: return state
        return state.copy(mode = edit.copy(backgroundUrl = url))
    }
}
