/*
 * Launch intent that carries the saved phone and its two country codes into dispatch.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

data class OnLaunch(
    val phone: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String,
): PhoneAction
