/*
 * A LaunchDismissIntent carrying a phone number together with two country-code values.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

data class ToEditPhone(
    val phone: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
) : LaunchDismissIntent
