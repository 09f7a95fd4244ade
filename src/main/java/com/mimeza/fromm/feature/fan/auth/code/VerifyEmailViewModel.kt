/*
 * Drives email code verification. An AuthStateLoaded action stores the email and direction and
 * immediately sends a code. Entered codes are verified once they are long enough. Each send or
 * verify result maps to one or two effects. Because emit and post both forward to sendEffect, the
 * choice between them does not change how an effect is delivered.
 */
package com.mimeza.fromm.feature.fan.auth.code

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.auth.CodeAccepted
import com.mimeza.fromm.domain.fan.usecases.auth.CodeExpired
import com.mimeza.fromm.domain.fan.usecases.auth.CodeNetworkError
import com.mimeza.fromm.domain.fan.usecases.auth.CodeRejected
import com.mimeza.fromm.domain.fan.usecases.auth.CodeUnknownError
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeAlreadySent
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeNetworkError
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeParams
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeSuccess
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeUnknownError
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.VerifyCodeParams
import com.mimeza.fromm.domain.fan.usecases.auth.VerifyCodeUseCase
import com.mimeza.fromm.feature.fan.auth.AuthState
import kotlinx.coroutines.launch
import ui.text.EmptyUiText

class VerifyEmailViewModel(
    private val sendCodeUseCase: SendCodeUseCase,
    private val verifyCodeUseCase: VerifyCodeUseCase
) : MviViewModel<VerifyEmailState, VerifyEmailAction>(
    VerifyEmailState("", EmptyUiText, false, false, false)
) {
    /**
     * Stays empty until AuthStateLoaded arrives, so a send or verify before that uses an empty
     * email.
     */
    private var email = ""
    /**
     * Copied from the loaded auth state together with the email.
     */
    private var directions = AuthState.Directions.SIGN_IN

    private suspend fun emit(effect: MviEffect) = sendEffect(effect)

    private suspend fun post(effect: MviEffect) = sendEffect(effect)

    /**
     * Any exception thrown inside a launched action ends up emitting CancelLoading, so a failed
     * call still clears the loading effect.
     */
    override suspend fun onHandleException(e: Throwable) {
        log("onHandleException $e")
        emit(CancelLoading)
    }

    private suspend fun sendCode() {
        // apply makes the result this, so the when branches on the result type and reads its
        // fields directly.
        sendCodeUseCase(SendCodeParams(email)).apply {
            when (this) {
                // A successful send only cancels loading, while an already-sent result tells the
                // user a code exists.
                SendCodeSuccess -> emit(CancelLoading)
                SendCodeAlreadySent -> emit(ShowCodeSent)
                SendCodeNetworkError -> post(ShowSendNetworkError)
                SendCodeUnknownError -> emit(ShowUnknownError)
            }
        }
    }

    private suspend fun verifyCode(code: String) {
        verifyCodeUseCase(VerifyCodeParams(email, code)).apply {
            when (this) {
                is CodeAccepted -> {
                    emit(CancelLoading)
                    // CancelLoading goes out before the success effect, which carries the verified
                    // key onward.
                    emit(VerifySuccess(verifiedKey))
                }
                CodeExpired -> post(ShowExpired)
                is CodeRejected -> {
                    // The rejection's own message is shown to the user.
                    emit(ShowVerifyMessage(message))
                }
                CodeNetworkError -> post(ShowNetworkError)
                CodeUnknownError -> emit(ShowUnknownError)
            }
        }
    }

    override fun handleAction(action: VerifyEmailAction) {
        // The base handling runs first, and then the action-specific work starts in a coroutine.
        super.handleAction(action)
        viewModelScope.launch(exceptionHandler) {
            // For example, "12345" produces ShowInvalidCode("12345"), while "123456" and any
            // longer code go to verifyCode.
            when (action) {
                is CodeChanged -> {
                    // Only a complete six-character code is sent for verification
                    if (action.code.length < 6) post(ShowInvalidCode(action.code))
                    else verifyCode(action.code)
                }
                is AuthStateLoaded -> {
                    email = action.state.email
                    directions = action.state.directions
                    // The email must be stored before this call, because sendCode reads the field.
                    sendCode()
                }
                BackClicked -> post(NavigateBack)
                // Both resend actions only ask for confirmation; the code is sent again when
                // SendCodeClicked follows.
                ResendCodeFromError, ResendCodeClicked -> emit(ShowResendConfirmation)
                SendCodeClicked -> sendCode()
            }
        }
    }
}
