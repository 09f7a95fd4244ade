/*
 * Holds the country sheet's visibility, its picked country, the list shown and a first index.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone

import app.model.PhoneCountry

data class CountrySelectState(
    val show: Boolean,
    val selected: PhoneCountry,
    val countries: List<PhoneCountry>,
    val firstIndex: Int
) {
    /**
     * The printed label is SelectPhoneCountry, not the class name.
     */
    override fun toString(): String =
        "SelectPhoneCountry(show=$show, selected=$selected, countries=$countries, firstIndex=$firstIndex)"
}
