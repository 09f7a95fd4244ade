/*
 * Makes the chosen country current, so later validation and code sending use it.
 */
package com.mimeza.fromm.fan.ui.phone.number

import app.model.PhoneCountry
import uistate.CountrySelected

internal suspend fun PhoneNumberViewModel.countryCodeSelected(countryPhoneCode: PhoneCountry) {
    mutableCountryState.emit(CountrySelected(countryPhoneCode))
}
