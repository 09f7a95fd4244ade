/*
 * Drives the phone entry screen, starting from a blank number, PhoneCountry.Default and an empty
 * list. handleAction runs the base handling, then launches a coroutine on launchContext that maps
 * each action. Navigation and the picker go through sendEffect, while country, number, error and
 * loaded-list updates go through postEffect. Marketing choices build MarketingInfoParams from the
 * current state, call the use case and then send MarketingSaved.
 */
package com.mimeza.fromm.feature.fan.auth.phone

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.auth.MarketingInfoParams
import com.mimeza.fromm.domain.fan.usecases.auth.MarketingInfoUseCase
import com.mimeza.fromm.domain.fan.usecases.common.PhoneCountriesUseCase
import kotlinx.coroutines.launch
import model.PhoneCountry
import util.normalizePhoneNumber

class PhoneViewModel(
    private val phoneCountriesUseCase: PhoneCountriesUseCase,
    private val marketingInfoUseCase: MarketingInfoUseCase,
) : MviViewModel<PhoneState, PhoneEvent, PhoneEffect, PhoneAction>(
    PhoneState("", PhoneCountry.Default, false, false, emptyList()),
) {
    override fun handleAction(action: PhoneAction) {
        super.handleAction(action)

        viewModelScope.launch(launchContext) {
            when (action) {
                // ContinueClicked and NextClicked both lead to the same NavigateNext effect.
                PhoneAction.ContinueClicked -> {
                    sendEffect(PhoneEffect.NavigateNext)
                }

                PhoneAction.LoadCountries -> {
                    // This returns as soon as the fetch is launched, so ShowCountryPicker is sent
                    // before the countries arrive.
                    loadPhoneCountriesIfNeeded()

                    sendEffect(PhoneEffect.ShowCountryPicker)
                }

                is PhoneAction.CountrySelected -> {
                    postEffect(PhoneEffect.ShowCountry(action.value))
                }

                is PhoneAction.PhoneNumberEdited -> {
                    postEffect(PhoneEffect.ShowPhoneNumber(action.value))
                }

                is PhoneAction.ErrorRaised -> {
                    postEffect(PhoneEffect.ShowPhoneError(action.value))
                }

                // Accept and decline share one path and differ only in the marketingOptIn flag.
                PhoneAction.MarketingAccepted -> {
                    saveMarketingInfo(this@PhoneViewModel, marketingOptIn = true)
                }

                PhoneAction.MarketingDeclined -> {
                    saveMarketingInfo(this@PhoneViewModel, marketingOptIn = false)
                }

                PhoneAction.NextClicked -> {
                    sendEffect(PhoneEffect.NavigateNext)
                }
            }
        }
    }

    override suspend fun handleException(throwable: Throwable) {
    }

    /** Loads the phone countries in a separate coroutine so the caller does not wait for them. */
    private fun loadPhoneCountriesIfNeeded() {
        viewModelScope.launch(launchContext) {
            val countriesResult = phoneCountriesUseCase.execute()
            // The fetched list is posted as PhoneReducer.UpdatePhoneCountries from a coroutine on
            // the same launchContext as handleAction.
            postEffect(PhoneReducer.UpdatePhoneCountries(countriesResult.countries))
        }
    }

    private suspend fun saveMarketingInfo(viewModel: PhoneViewModel, marketingOptIn: Boolean) {
        // State is read once, so number or country edits made while the use case runs do not
        // change the saved params.
        val pS = viewModel.state.value

        with(pS) {
            val params: MarketingInfoParams =
                MarketingInfoParams(
                    marketingOptIn = marketingOptIn,
                    countryCode = country.dialCode,
                    countryIso = country.isoCode,
                    phoneNumber = normalizePhoneNumber(phoneNumber),
                )

            viewModel.marketingInfoUseCase.execute(params = params)
            // MarketingSaved is sent only after execute returns; if execute throws, no effect is
            // sent.
            viewModel.sendEffect(PhoneEffect.MarketingSaved)
        }
    }
}
