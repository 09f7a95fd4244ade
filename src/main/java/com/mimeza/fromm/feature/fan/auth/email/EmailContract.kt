/*
 * Declares the email step's MVI contract. Each reducer is a plain value that copies EmailUiState,
 * and its cast assumes the view model's state is an EmailUiState. Reducers change only the email
 * and its two flags. Loading and direction are not part of these reducers.
 */
package com.mimeza.fromm.feature.fan.auth.email

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.feature.fan.auth.AuthState.Directions

/** The email screen's state, actions, reducers and effects (EmailViewModel names them; the first commit lacks them). */
data class EmailUiState(
    val email: String,
    val isUsernameTaken: Boolean,
    val isContinueEnabled: Boolean,
    val isLoading: Boolean,
) : MviState

sealed interface EmailAction : MviAction
data object EmailChangedAction : EmailAction
data class SubmitEmailAction(val email: String) : EmailAction
data class ContinueAction(val email: String) : EmailAction
data object ClearErrorAction : EmailAction
/**
 * EmailUiState has no field for the direction, so whatever handles this action must keep the
 * direction somewhere else.
 */
data class SetDirectionsAction(val directions: Directions) : EmailAction

/** The typed email; a new email clears the taken mark. */
data class UpdateEmail(val email: String) : Reducer {
    override fun reduce(state: MviState) = (state as EmailUiState).copy(email = email, isUsernameTaken = false)
}

/**
 * Stores the email and turns continue on. No reducer here turns it off again.
 */
data class UpdateContinue(val email: String) : Reducer {
    override fun reduce(state: MviState) = (state as EmailUiState).copy(email = email, isContinueEnabled = true)
}

/**
 * Leaves the email unchanged so the typed text stays visible. The next UpdateEmail clears the
 * mark.
 */
data object UsernameTaken : Reducer {
    override fun reduce(state: MviState) = (state as EmailUiState).copy(isUsernameTaken = true)
}

sealed interface EmailEffect : MviEffect
data object ResetEmailState : EmailEffect
data object ClearErrorMessage : EmailEffect
data object ShowError : EmailEffect
data object HideLoading : EmailEffect
data object CancelLoading : EmailEffect
data object ShowSignInPrompt : EmailEffect
/**
 * Carries the submitted email forward to the next step.
 */
data class NavigateToNextStep(val email: String) : EmailEffect
