package com.mimeza.fromm.fan.ui.phone.number

import com.mimeza.fromm.domain.fanlegacy.usecase.MappedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import state.CountryListLoaded

/**
 * flowOn moves only the upstream to IO; catch handles upstream failures, not exceptions thrown
 * inside collect.
 */
internal suspend fun PhoneNumberViewModel.countryCodeClicked() {
    // The use case maps the repository's country list before it reaches the UI.
    MappedFlow(countryListUseCase.repository.countryList(), countryListUseCase, 3)
            .flowOn(Dispatchers.IO)
            .catch { handleError(it) }
            .collect {
                // Each emission replaces the previous state, so only the latest list is kept.
                mutableCountryState.emit(CountryListLoaded(it))
            }
}
