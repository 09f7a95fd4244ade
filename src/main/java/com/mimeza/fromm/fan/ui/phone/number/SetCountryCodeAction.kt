package com.mimeza.fromm.fan.ui.phone.number

import model.ProfileLaunchAction
import state.CountryLoaded

/**
 * Both parts are required; if either is empty the default country is used instead of a half-filled
 * one.
 */
internal suspend fun PhoneNumberViewModel.setCountryCode(phoneCode: String, phoneCountryCode: String) {
    if (phoneCode.isEmpty() || phoneCountryCode.isEmpty()) {
        mutableCountryState.emit(CountryLoaded(ProfileLaunchAction()))
    } else {
        mutableCountryState.emit(CountryLoaded(ProfileLaunchAction(code = phoneCountryCode, phoneCode = phoneCode)))
    }
}
