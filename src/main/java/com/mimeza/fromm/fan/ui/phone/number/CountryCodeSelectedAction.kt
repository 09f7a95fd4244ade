package com.mimeza.fromm.fan.ui.phone.number

import model.ProfileLaunchAction
import state.CountryLoaded

/**
 * Selecting a country leaves the list by switching back to the loaded state.
 */
internal suspend fun PhoneNumberViewModel.countryCodeSelected(countryPhoneCode: ProfileLaunchAction) {
    mutableCountryState.emit(CountryLoaded(countryPhoneCode))
}
