/*
 * Drives the best-friend info sheet as an MVI view model. Each action goes to the base handler
 * first, then runs in a new viewModelScope coroutine that emits one-shot effects for the sheet and
 * events for navigation. Use-case calls are bracketed by StartLoading and CancelLoading, and any
 * alias or id they need is read from the current state before the sheet is dismissed.
 */
package com.mimeza.fromm.feature.fan.profile.others.screen.bffinfo

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.exceptions.ArtiException
import com.mimeza.fromm.domain.fan.usecases.arti.GetBestFriendStateParams
import com.mimeza.fromm.domain.fan.usecases.arti.GetBestFriendStateUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.GoodbyeUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.OpenProfileParams
import com.mimeza.fromm.domain.fan.usecases.arti.OpenProfileUseCase
import com.mimeza.fromm.domain.fan.usecases.arti.SetBestFriendParams
import errors.ErrorMessages
import kotlinx.coroutines.launch

class BestFriendInfoViewModel(
	private val setBestFriendUseCase: GoodbyeUseCase,
	private val openProfileUseCase: OpenProfileUseCase,
	private val getBestFriendStateUseCase: GetBestFriendStateUseCase
) : MviViewModel<BestFriendInfoState, BestFriendInfoAction>(
	initialState = BestFriendInfoState.default
) {

	/**
	 * Shows loading, runs the use case, then hides loading and reports ProfileOpened; if the use
	 * case throws, neither of the two closing effects is sent from here.
	 */
	private suspend fun openProfile(alias: String) {
		sendEffect(BestFriendInfoEffect.StartLoading)

		openProfileUseCase(
			OpenProfileParams(alias)
		)

		sendEffect(BestFriendInfoEffect.CancelLoading)
		sendEffect(BestFriendInfoEffect.ProfileOpened)
	}

	/**
	 * Picks one effect, then always sends CancelLoading so a spinner started before the failure is
	 * hidden. For example, an AppException with message "Timeout" yields
	 * ShowErrorMessage("Timeout"), while a null message, ErrorMessages.DEFAULT or any other
	 * Throwable yields DowngradeConfirm.
	 */
	override suspend fun onHandleException(e: Throwable) {
		if (e is AppException) {
			val message = e.message ?: ErrorMessages.DEFAULT
			when (message) {
				ErrorMessages.DEFAULT -> BestFriendInfoEffect.DowngradeConfirm
				else -> BestFriendInfoEffect.ShowErrorMessage(message)
			}
		} else {
			BestFriendInfoEffect.DowngradeConfirm
		}.also {
			sendEffect(it)
		}

		sendEffect(BestFriendInfoEffect.CancelLoading)
	}

	override fun handleAction(action: BestFriendInfoAction) {
		launchAction(action)
	}

	fun launchAction(
		action: BestFriendInfoAction
	) {
		// Calls the base implementation directly, because calling this.handleAction here would
		// re-enter launchAction and recurse without end.
		super.handleAction(action)

		viewModelScope.launch(exceptionHandler) {
			when (action) {
				BestFriendInfoAction.OpenProfile -> {
					// The alias is taken from the state as it was before the sheet is dismissed
					val alias = state.value.data.item.alias
					sendEffect(BestFriendInfoEffect.Dismiss)
					openProfile(
						alias = alias
					)
				}

				BestFriendInfoAction.Dismiss -> {
					sendEffect(BestFriendInfoEffect.Dismiss)
					sendEvent(BestFriendInfoEvent.Close(false))
				}

				BestFriendInfoAction.Confirm -> {
					sendEffect(BestFriendInfoEffect.Dismiss)
					sendEvent(BestFriendInfoEvent.Close(false))
				}

				BestFriendInfoAction.Appear -> {
					getBestFriendState()
				}

				is BestFriendInfoAction.StartLoading -> {
					// Here the alias comes from the action itself, not from state.
					setBestFriend(action.alias)
				}

				BestFriendInfoAction.BackPress -> {
					// Unlike Dismiss and Confirm, which always close with false, back press
					// forwards the flag held in state.
					sendEvent(BestFriendInfoEvent.Close(state.value.flag))
				}

				BestFriendInfoAction.CloseClick -> {
					sendEffect(BestFriendInfoEffect.Dismiss)
				}

				BestFriendInfoAction.OutsideClick -> {
					sendEffect(BestFriendInfoEffect.Dismiss)
				}

				BestFriendInfoAction.CancelClick -> {
					sendEffect(BestFriendInfoEffect.Dismiss)
				}

				BestFriendInfoAction.ProfileClick -> {
					// Read before Dismiss for the same reason as the alias in OpenProfile.
					val id = state.value.data.item.id
					sendEffect(BestFriendInfoEffect.Dismiss)
					sendEvent(BestFriendInfoEvent.MoveToProfile(id))
				}
			}
		}
	}

	/**
	 * Only ArtiException.NotBestFriend is turned into ShowRuleDismiss; any other exception
	 * propagates out of the launched coroutine.
	 */
	private suspend fun setBestFriend(alias: String) {
		try {
			val result = setBestFriendUseCase(
				SetBestFriendParams(
					alias = alias
				)
			)
			sendEffect(
				BestFriendInfoEffect.Success(
					finish = result.finish
				)
			)
		} catch (e: ArtiException.NotBestFriend) {
			sendEffect(
				BestFriendInfoEffect.ShowRuleDismiss
			)
		}
	}

	private suspend fun getBestFriendState() {
		val alias = state.value.data.item.alias
		sendEffect(BestFriendInfoEffect.StartLoading)

		val data = getBestFriendStateUseCase(
			GetBestFriendStateParams(alias)
		)

		sendEffect(BestFriendInfoEffect.CancelLoading)

		// ShowReload needs both flags; for example, isSet true with isOpen false gives
		// ShowConfirm.
		if (data.isSet && data.isOpen) {
			sendEffect(BestFriendInfoEffect.ShowReload)
		} else {
			sendEffect(BestFriendInfoEffect.ShowConfirm)
		}
	}
}
