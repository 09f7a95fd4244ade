package com.mimeza.fromm.domain.fan.usecases.auth

/** The marketing consent and, when given, the phone number it goes with. */
data class AuthParam(
    val isAgreeAccepted: Boolean,
    val phoneCountryCode: String?,
    val phoneCountryCodeNumber: String?,
    val phoneNumber: String?,
)
