package com.mimeza.fromm.fan.ui.phone.number

import app.model.PhoneCountry
import app.text.TextFormats
import uistate.InputText

internal suspend fun PhoneNumberViewModel.textChange(text: String) {
    if (currentCountry == PhoneCountry.KOREA) {
        val koreanPhoneNumber = TextFormats.formatPhoneNumber(TextFormats.stripDashes(text))
        // Length is taken on the raw text, so typed separators count toward the 12.
        mutableInputState.emit(InputText(text.length >= 12, koreanPhoneNumber))
    } else {
        val realLength = text.length
        // Other countries keep the raw text and accept 5 to 20 characters inclusive.
        mutableInputState.emit(InputText(realLength in 5..20, text))
    }
}
