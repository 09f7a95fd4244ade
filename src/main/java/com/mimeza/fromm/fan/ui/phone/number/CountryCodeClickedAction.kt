package com.mimeza.fromm.fan.ui.phone.number

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import uistate.CountryListLoaded

/**
 * flowOn moves only the upstream to IO; catch handles upstream failures, not exceptions thrown
 * inside collect.
 */
internal suspend fun PhoneNumberViewModel.countryCodeClicked() {
    // The use case maps the repository's country list before it reaches the UI.
    flow { emit(countryListUseCase.getCountries()) }
            .flowOn(Dispatchers.IO)
            .catch { handleError(it) }
            .collect {
                // Each emission replaces the previous state, so only the latest list is kept.
                mutableCountryState.emit(CountryListLoaded(it, currentCountry))
            }
}
