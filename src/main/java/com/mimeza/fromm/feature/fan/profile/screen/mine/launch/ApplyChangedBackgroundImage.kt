package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * Builds its dispatcher from p_2(url, 25, false); sibling classes pass other numbers.
 */
data class ApplyChangedBackgroundImage(
    val url: String
) : Reducer {
    override fun reduce(state: MviState): MviState {
        state as MyProfileState
        val edit = state.mode as? Edit ?: return state
        return state.copy(mode = edit.copy(backgroundUrl = url))
    }
}
