/*
 * A plain holder for the country picker: a show flag, the selected PhoneCountry, the list and
 * firstIndex.
 */
package com.mimeza.fromm.feature.fan.home.screen.phone

import app.model.PhoneCountry

data class SelectPhoneCountry(
    val show: Boolean,
    val selected: PhoneCountry,
    val countries: List<PhoneCountry>,
    val firstIndex: Int
)
