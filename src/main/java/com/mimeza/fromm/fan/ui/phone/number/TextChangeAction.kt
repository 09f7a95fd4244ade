package com.mimeza.fromm.fan.ui.phone.number

import state.PhoneInputChanged
import util.PhoneTextUtils

internal suspend fun PhoneNumberViewModel.textChange(text: String) {
    if (currentCountry.isKorea()) {
        val koreanPhoneNumber = PhoneTextUtils.format(PhoneTextUtils.clean(text))
        // Length is taken on the raw text, so typed separators count toward the 12.
        mutableInputState.emit(PhoneInputChanged(text.length >= 12, koreanPhoneNumber))
    } else {
        val realLength = text.length
        // Other countries keep the raw text and accept 5 to 20 characters inclusive.
        mutableInputState.emit(PhoneInputChanged(realLength in 5..20, text))
    }
}
