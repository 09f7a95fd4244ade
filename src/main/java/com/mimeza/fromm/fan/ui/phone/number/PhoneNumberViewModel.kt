/*
 * Holds the phone screen's state. The action extensions in this package write to the internal
 * mutable flows, and the UI reads only their read-only views. The selected country lives inside
 * the country state.
 */
package com.mimeza.fromm.fan.ui.phone.number

import app.model.PhoneCountry
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.auth.UpdateMarketingInfoUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import event.PhoneNumberEvent
import repository.CommonRepository
import repository.FanRepository
import uistate.CountrySelected
import uistate.CountryUiState
import uistate.InputDefault
import uistate.PhoneInputState

class PhoneNumberViewModel(
    internal val countryListUseCase: CommonRepository,
    internal val sendCodeUseCase: UpdateMarketingInfoUseCase,
    internal val checkPhoneUseCase: FanRepository,
) : BaseViewModel() {
    internal val mutableInputState = MutableStateFlow<PhoneInputState>(InputDefault)
    val inputState = mutableInputState.asStateFlow()

    /**
     * Starts on Korea, so Korean validation applies until another country is emitted.
     */
    internal val mutableCountryState = MutableStateFlow<CountryUiState>(CountrySelected(PhoneCountry.KOREA))
    val countryState = mutableCountryState.asStateFlow()

    /**
     * It has no replay, so events emitted while nothing collects are lost.
     */
    internal val mutableBackEvents = MutableSharedFlow<PhoneNumberEvent>()
    val backEvents = mutableBackEvents.asSharedFlow()

    // Domestic Korean mobile number: 3-digit prefix, 3 or 4 digits, then 4 digits.
    internal val koreanPhonePattern = "^\\d{3}\\d{3,4}\\d{4}$"

    /**
     * Reads the country state's current value on every access, so it always follows the latest
     * emission.
     */
    internal val currentCountry: PhoneCountry
        get() = mutableCountryState.value.country()
}
