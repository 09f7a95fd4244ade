/*
 * A LaunchDismissIntent carrying a country code, compared by value as a data class.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

data class ToEditCountry(
    val countryCode: String
) : LaunchDismissIntent
