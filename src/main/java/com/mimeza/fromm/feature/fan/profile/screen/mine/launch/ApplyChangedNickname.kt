package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * Puts the nickname typed in the nickname editor into the pending edits.
 */
data class ApplyChangedNickname(
    val nick: String
) : Reducer {
    override fun reduce(state: MviState): MviState {
        state as MyProfileState
        val edit = state.mode as? Edit ?: return state
        return state.copy(mode = edit.copy(nick = nick))
    }
}
