/*
 * Turns each EditCountryAction into either a state change through reduce or a one-off effect
 * through sendEffect, in a coroutine on viewModelScope that uses exceptionHandler. Confirm and
 * Cancel send Navigation effects, CountrySelected and Initialize reduce the state, and the one
 * dialog action sends a dismiss effect. onHandleException answers a failure with a generic error
 * effect.
 */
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
	 * Casts an untyped MviAction. Anything that is not an EditCountryAction fails the cast with a
	 * ClassCastException and never reaches handleAction.
	 */
	fun dispatch(action: MviAction) {
		handleAction(action = action as EditCountryAction)
	}

	override suspend fun onHandleException(e: Throwable) {
		sendEffect(ErrorEffect.Generic)
	}

	override fun handleAction(action: EditCountryAction) {
		// The base class receives every action first, and only then is the action handled here in
		// a new coroutine.
		super.handleAction(action)
		viewModelScope.launch(context = exceptionHandler) {
			when (action) {
				is ScreenAction -> when (action) {
					// Confirm navigates with the code from state.confirmed and Cancel with the
					// code from state.cancelled. Each reads the state value at the moment the
					// coroutine runs.
					ScreenAction.Confirm -> sendEffect(effect = EditCountryEffect.Navigation(code = state.value.confirmed.code))
					ScreenAction.Cancel -> sendEffect(effect = EditCountryEffect.Navigation(code = state.value.cancelled.code))
					is CountrySelected -> reduce(CountrySelectedEffect(country = action.country))
					is Initialize -> if (state.value == EditCountryState.Initial) reduce(
						CancelLoading(countryCode = action.countryCode),
					)
				}

				is DialogAction -> when (action) {
					DialogAction.Dismiss -> sendEffect(effect = DialogEffect.Dismiss)
				}
			}
		}
	}
}
