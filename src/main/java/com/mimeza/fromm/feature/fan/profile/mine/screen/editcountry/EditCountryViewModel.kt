package com.mimeza.fromm.feature.fan.profile.mine.screen.editcountry

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import kotlinx.coroutines.launch

/**
 * ViewModel for `EditCountry`. `Initialize` only takes effect while the
 * state is still `Initial`.
 */
class EditCountryViewModel : MviViewModel<EditCountryState, EditCountryAction>(EditCountryState.Initial) {

	/**
	 * Only EditCountryAction values are accepted here; any other MviAction fails the cast.
	 */
	override fun dispatch(action: MviAction) {
		handleAction(action = action as EditCountryAction)
	}

	/**
	 * Every error is reported as ErrorEffect.Generic, and the throwable's details are dropped.
	 */
	override suspend fun handleError(e: Throwable) {
		sendEffect(ErrorEffect.Generic)
	}

	fun handleAction(action: EditCountryAction) {
		// The base dispatch sees the action first, and the effects below are produced later in a
		// viewModelScope coroutine.
		super.dispatch(action)
		viewModelScope.launch(context = dispatcher) {
			when (action) {
				is ScreenAction -> when (action) {
					// Confirm and Cancel read the state when the coroutine runs, which may differ
					// from the state when the action was sent.
					ScreenAction.Confirm -> emitEffect(effect = EditCountryEffect.Navigation(code = state.value.confirmed.code))
					ScreenAction.Cancel -> emitEffect(effect = EditCountryEffect.Navigation(code = state.value.cancelled.code))
					is CountrySelected -> sendEffect(effect = CountrySelectedEffect(country = action.country))
					is Initialize -> if (state.value == EditCountryState.Initial) sendEffect(
						effect = CancelLoading(countryCode = action.countryCode),
					)
				}

				is DialogAction -> when (action) {
					DialogAction.Dismiss -> sendEffect(effect = DialogEffect.Dismiss)
				}
			}
		}
	}
}
