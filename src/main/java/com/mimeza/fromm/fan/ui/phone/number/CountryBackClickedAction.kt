/*
 * Replaces any loaded country list with the current country as selected.
 */
package com.mimeza.fromm.fan.ui.phone.number

import uistate.CountrySelected

internal suspend fun PhoneNumberViewModel.countryBackClicked() {
    mutableCountryState.emit(CountrySelected(currentCountry))
}
