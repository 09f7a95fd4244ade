/*
 * A reducer that writes the phone number and both country-code values into an Edit mode in a
 * single copy, so all three change together.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * Puts the phone number and its country code into the pending edits.
 */
data class ApplyChangedPhone(
    val phone: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
) : Reducer {
    override fun reduce(state: MviState): MviState {
        // This cast throws ClassCastException for any state that is not MyProfileState.
        state as MyProfileState
        // In any other mode the state is returned unchanged.
        val edit = state.mode as? Edit ?: return state
        return state.copy(mode = edit.copy(phoneNumber = phone, phoneCountryCode = phoneCountryCode, phoneCountryCodeNumber = phoneCountryCodeNumber))
    }
}
