package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.fan.model.Profile.Gender

/**
 * Puts the gender picked in the gender editor into the pending edits.
 */
data class ApplyChangedGender(
    val gender: Gender
) : Reducer {
    override fun reduce(state: MviState): MviState {
        state as MyProfileState
        val edit = state.mode as? Edit ?: return state
        return state.copy(mode = edit.copy(gender = gender))
    }
}
