package com.mimeza.fromm.feature.fan.auth.phone

import model.PhoneCountry

/** Matches the country currently selected in [state]. */
internal fun selectedCountryPredicate(state: PhoneState): (PhoneCountry) -> Boolean =
    { it == state.country }
