/*
 * Reducer for the launch intent. It seeds a PhoneState with the saved number and country, both as
 * the values to return to and as the edited copy.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.text.TextFormats
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneState

data class OnLaunchEffect(
    val phone: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
) : Reducer {
    /** The saved number is both the one to go back to and the one edited, cut for its country. */
    override fun reduce(state: MviState): MviState {
        // The number is cut for its country once. The result is shown as is and is also stored
        // without dashes as editedPhone.
        val formatted = TextFormats.truncateForCountry(phone, phoneCountryCode)
        // The cast throws ClassCastException if the view model holds any state other than
        // PhoneState.
        return (state as PhoneState).copy(
            phone = phone, phoneCountryCode = phoneCountryCode, phoneCountryCodeNumber = phoneCountryCodeNumber,
            editedPhone = TextFormats.stripDashes(formatted), editedPhoneCountryCode = phoneCountryCode,
            editedPhoneCountryCodeNumber = phoneCountryCodeNumber, formattedEditPhone = formatted,
            selectionStartAt = formatted.length, selectionEndAt = formatted.length,
        )
    }


    /**
     * Prints as OnLaunch, the intent's name, rather than OnLaunchEffect.
     */
    override fun toString(): String =
        "OnLaunch(phone=$phone, phoneCountryCode=$phoneCountryCode, phoneCountryCodeNumber=$phoneCountryCodeNumber)"
}
