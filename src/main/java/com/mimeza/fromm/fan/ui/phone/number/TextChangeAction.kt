package com.mimeza.fromm.fan.ui.phone.number

import app.model.PhoneCountry
import app.text.TextFormats
import uistate.InputText

internal suspend fun PhoneNumberViewModel.textChange(text: String) {
    if (currentCountry == PhoneCountry.KOREA) {
        val digits = TextFormats.stripDashes(text)
        val koreanPhoneNumber = TextFormats.formatPhoneNumber(digits)
        // Length is taken on the formatted number, so typed separators do not change the count toward the 12.
        mutableInputState.emit(InputText(digits.all { it.isDigit() } && koreanPhoneNumber.length >= 12, koreanPhoneNumber))
    } else {
        val realLength = text.length
        // Other countries keep the raw text and accept 5 to 20 characters inclusive.
        mutableInputState.emit(InputText(realLength in 5..20, text))
    }
}
