/*
 * Reducer that applies a picked country to a PhoneState. It wraps the three fields in a
 * PhoneCountry and hands that to withCountry.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.model.PhoneCountry
import com.mimeza.fromm.feature.fan.home.screen.phone.PhoneState

data class OnSelectCountryEffect(
    val name: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
) : Reducer {
    /** The number is cut again for the picked country. */
    override fun reduce(state: MviState): MviState =
        (state as PhoneState).withCountry(PhoneCountry(name, phoneCountryCode, phoneCountryCodeNumber))


    /**
     * Prints under the intent's name, OnSelectCountry.
     */
    override fun toString(): String =
        "OnSelectCountry(name=$name, phoneCountryCode=$phoneCountryCode, phoneCountryCodeNumber=$phoneCountryCodeNumber)"
}
