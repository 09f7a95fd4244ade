package com.mimeza.fromm.fan.ui.profile.birthday

import androidx.navigation.w_2

import birthdaystate.BirthdayDateChanged
import birthdaystate.BirthdayStateValidation

import com.mimeza.fromm.base.extensions.setState

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

suspend fun ProfileBirthdayViewModel.textChange(text: String) {
    when (text.length) {
        // Length 4 ("yyyy") or 7 ("yyyy-MM") means input is still partial, so it skips validation.
        4, 7 -> setState(birthdayState, BirthdayDateChanged(w_2.k(text, "-")))
        else -> setState(birthdayState, BirthdayStateValidation(text.matches(Regex("\\d{4}-[01]\\d-[0-3]\\d")) && text.isDateString(), text))
    }
}

// Strict parse so that well-formed but impossible dates are rejected
private fun String.isDateString(): Boolean {
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
    // Lenient parsing would roll 2023-02-30 over to March 2 and accept it.
    format.isLenient = false
    return try {
        format.parse(this)
        true
    } catch (e: ParseException) {
        false
    }
}
