package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Puts the birthday chosen in the birthday editor into the pending edits.
 */
data class ApplyChangedBirthday(
    val birthday: String
) : Reducer {
    /** [birthday] comes as yyyy-MM-dd. */
    override fun reduce(state: MviState): MviState {
        state as MyProfileState
        val edit = state.mode as? Edit ?: return state
        return state.copy(mode = edit.copy(birthday = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday)))
    }
}
