/*
 * Intent for a country picked from the sheet, carrying its name and its two codes.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

data class OnSelectCountry(val name: String, val phoneCountryCode: String, val phoneCountryCodeNumber: String): EditPhoneAction
