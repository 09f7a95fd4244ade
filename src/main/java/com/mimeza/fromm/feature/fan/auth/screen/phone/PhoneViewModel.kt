/*
 * Holds the phone screen's PhoneState and turns PhoneAction events into state updates or a save
 * request. Each action goes to the base class first and is then handled in a coroutine in the view
 * model scope. Number and country changes run updatePhoneInput on the current state.
 * SaveMarketingInfo builds a request from the current state and calls the use case. The initial
 * state is an empty field, PhoneCountry.KOREA, invalid, no countries and the picker hidden.
 */
package com.mimeza.fromm.feature.fan.auth.screen.phone

import androidx.compose.ui.text.input.TextFieldValue
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.auth.SaveMarketingInfoParams
import com.mimeza.fromm.domain.fan.usecases.auth.SaveMarketingInfoUseCase
import com.mimeza.fromm.domain.fan.usecases.common.CommonUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.model.PhoneCountry
import phoneutil.trimDashes

/**
 * View Model for Phone Screen
 */
@HiltViewModel
class PhoneViewModel @Inject constructor(
    val commonUseCase: CommonUseCase,
    val saveMarketingInfoUseCase: SaveMarketingInfoUseCase
) : BaseViewModel<PhoneState, PhoneAction>(PhoneState(TextFieldValue(), PhoneCountry.KOREA, false, emptyList(), false)) {

    /** Save marketing info directly via useCase */
    suspend fun saveMarketingInfo(isAgreedToMarketing: Boolean) {

        // The state is read once, when the save runs, so the request uses whatever number and
        // country the state holds at that moment.
        with(state.value) {
            val request = SaveMarketingInfoParams(
                pushAgreeYn = isAgreedToMarketing,
                countryCode = selectedCountry.phoneCountryCode,
                countryCodeNbr = selectedCountry.phoneCountryCodeNumber,
                mobileNumber = this.phoneNumber.text.trimDashes()
            )
            saveMarketingInfoUseCase(request)
        }

        // This is reached only after the use case call returns without throwing.
        emitEffect(consumeChatMessage)
    }

    /**
     * Overrides the base handler: it logs the throwable's text through checkMessage, then emits
     * MediaUrl.
     */
    override suspend fun handleException(throwable: Throwable) {
        checkMessage("onHandleException $throwable")
        emitEffect(MediaUrl)
    }

    override fun action(action: PhoneAction) {
        super.action(action)
        launchInViewModelScope {
            // Any other action, such as FinishActivity, gets no handling here beyond super.action.
            when (action) {
                is PhoneAction.UpdatePhoneNumber -> updateState { updatePhoneInput(action.phone, selectedCountry) }
                is PhoneAction.SelectCountry -> updateState { updatePhoneInput(phoneNumber, action.country) }
                is PhoneAction.SaveMarketingInfo -> saveMarketingInfo(action.isAgreed)
                else -> Unit
            }
        }
    }
}
