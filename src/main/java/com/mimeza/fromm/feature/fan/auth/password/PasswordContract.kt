/*
 * Declares the password step's MVI contract. PasswordState holds the form, the PasswordAction
 * types are the user's inputs, and the PasswordEffect types are the one-off events sent back to
 * the screen.
 */
package com.mimeza.fromm.feature.fan.auth.password

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.feature.fan.auth.AuthState

/** The password screen's state, actions and effects (PasswordViewModel names them; the first commit lacks them). */
data class PasswordState(
    val password: String,
    val isLoading: Boolean,
    val isSubmitEnabled: Boolean,
    val emailError: Boolean?,
    val passwordError: Boolean?,
    val isPasswordVisible: Boolean,
    val email: String = "",
) : MviState

sealed interface PasswordAction : MviAction
data object BackClick : PasswordAction
data object HelpClick : PasswordAction
data class EmailChanged(val value: String) : PasswordAction
data class PasswordChanged(val value: String) : PasswordAction
/**
 * Carries the whole AuthState, so the direction, email, verified key and marketing choice arrive
 * together in one action.
 */
data class SubmitAuth(val authState: AuthState) : PasswordAction

sealed interface PasswordEffect : MviEffect
data object NavigateBack : PasswordEffect
data object OpenHelp : PasswordEffect
data object ShowLoading : PasswordEffect
data object HideLoading : PasswordEffect
data object CloseScreen : PasswordEffect
data object PreLoadDone : PasswordEffect
data class ShowSignInError(val message: String) : PasswordEffect
/**
 * Declared as a plain class, not a data object, so two CancelLoading instances never compare
 * equal.
 */
class CancelLoading : PasswordEffect
