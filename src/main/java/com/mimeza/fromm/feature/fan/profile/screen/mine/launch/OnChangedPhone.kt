/*
 * A ProfileAction carrying a phone number together with two country-code values.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

data class OnChangedPhone(
    val phone: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
) : ProfileAction
