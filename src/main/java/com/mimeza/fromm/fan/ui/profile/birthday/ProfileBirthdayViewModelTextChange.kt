package com.mimeza.fromm.fan.ui.profile.birthday

import birthdaystate.BirthdayDateChanged
import birthdaystate.BirthdayStateValidation

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

fun ProfileBirthdayViewModel.textChange(text: String) {
    // Text no longer than the one the state last took is a deletion, which gets no dash back.
    val growing = text.length > when (val last = birthdayState.value) {
        is BirthdayDateChanged -> last.date.length
        is BirthdayStateValidation -> last.input.length
        else -> 0
    }
    when (text.length) {
        // Length 4 ("yyyy") or 7 ("yyyy-MM") means input is still partial, so it skips validation.
        4, 7 -> birthdayState.value = BirthdayDateChanged(if (growing) text + "-" else text)
        else -> birthdayState.value = BirthdayStateValidation(text.matches(Regex("\\d{4}-[01]\\d-[0-3]\\d")) && text.isDateString(), text)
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
