/*
 * Declares the email-code step's MVI contract: the state the view model holds, the actions the
 * screen sends, and the one-shot effects the screen handles. The action and effect interfaces are
 * sealed, so every subtype lives in this package, and a `when` over them must cover each case.
 */
package com.mimeza.fromm.feature.fan.auth.code

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.feature.fan.auth.AuthState
import ui.text.UiText

/** The code screen's state, actions and effects (VerifyEmailViewModel names them; the first commit lacks them). */
data class VerifyEmailState(
    val code: String,
    val message: UiText,
    val isLoading: Boolean,
    val isCodeSent: Boolean,
    val isExpired: Boolean,
) : MviState

sealed interface VerifyEmailAction : MviAction
/** The flow's state reached this screen: its email gets a code. */
data class AuthStateLoaded(val state: AuthState) : VerifyEmailAction
/**
 * The screen sends this on every keystroke with the field's whole text.
 */
data class CodeChanged(val code: String) : VerifyEmailAction
data object BackClicked : VerifyEmailAction
data object ResendCodeFromError : VerifyEmailAction
data object ResendCodeClicked : VerifyEmailAction
data object SendCodeClicked : VerifyEmailAction

sealed interface VerifyEmailEffect : MviEffect
data object CancelLoading : VerifyEmailEffect
data object ShowCodeSent : VerifyEmailEffect
data object ShowSendNetworkError : VerifyEmailEffect
data object ShowUnknownError : VerifyEmailEffect
data object ShowExpired : VerifyEmailEffect
data object ShowNetworkError : VerifyEmailEffect
data object NavigateBack : VerifyEmailEffect
data object ShowResendConfirmation : VerifyEmailEffect
/**
 * Carries the key returned for the verified code onward to the next step.
 */
data class VerifySuccess(val verifiedKey: String) : VerifyEmailEffect
data class ShowVerifyMessage(val message: String?) : VerifyEmailEffect
/**
 * Carries the code that was rejected.
 */
data class ShowInvalidCode(val code: String) : VerifyEmailEffect
