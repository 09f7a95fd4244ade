package com.mimeza.fromm.fan.ui.phone.number

import mapper.ChatRoomMapper
import model.ProfileLaunchAction
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fanlegacy.usecase.CheckNicknameUseCase
import com.mimeza.fromm.domain.fanlegacy.usecase.CheckPhoneUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import event.BackEvent
import state.CountryLoaded
import state.CountryUiState
import state.PhoneInput
import state.PhoneInputStatus

/**
 * Phone-number entry state: input validity, selected country and one-shot back navigation.
 * Extension functions in this package drive it through the internal mutable fields.
 */
class PhoneNumberViewModel(
    internal val countryListUseCase: CheckNicknameUseCase,
    internal val sendCodeUseCase: CheckNicknameUseCase,
    internal val checkPhoneUseCase: CheckPhoneUseCase,
    private val settingsStore: ChatRoomMapper,
) : BaseViewModel() {
    internal val mutableInputState = MutableStateFlow<PhoneInput>(PhoneInputStatus.Idle)
    val inputState = mutableInputState.asStateFlow()

    internal val mutableCountryState = MutableStateFlow<CountryUiState>(CountryLoaded(ProfileLaunchAction()))
    val countryState = mutableCountryState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the event, and
     * an event sent with no subscriber is lost.
     */
    internal val mutableBackEvents = MutableSharedFlow<BackEvent>()
    val backEvents = mutableBackEvents.asSharedFlow()

    // Domestic Korean mobile number: 3-digit prefix, 3 or 4 digits, then 4 digits.
    internal val koreanPhonePattern = "^\\d{3}\\d{3,4}\\d{4}$"

    /**
     * Read on each access, so it always reflects the latest country state.
     */
    internal val currentCountry: ProfileLaunchAction
        get() = mutableCountryState.value.country()
}
