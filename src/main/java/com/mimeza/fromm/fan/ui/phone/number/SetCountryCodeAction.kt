/*
 * Selects a country built from the two given codes, or Korea when either code is empty, so Korean
 * validation then applies.
 */
package com.mimeza.fromm.fan.ui.phone.number

import app.model.PhoneCountry
import uistate.CountrySelected

internal suspend fun PhoneNumberViewModel.setCountryCode(phoneCode: String, phoneCountryCode: String) {
    if (phoneCode.isEmpty() || phoneCountryCode.isEmpty()) {
        mutableCountryState.emit(CountrySelected(PhoneCountry.KOREA))
    } else {
        mutableCountryState.emit(CountrySelected(PhoneCountry("", phoneCountryCode, phoneCode)))
    }
}
