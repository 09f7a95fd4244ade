/*
 * Validates an email field and drives the next login step from the result of checking that email.
 * The screen reports typing, focus and the OK click, and reads back `messageFlow`, `focusFlow` and
 * two one-shot event streams. On OK, `checkEmail` yields a Boolean that is routed by
 * `isSignInFlow`. In sign-in, true goes to the password screen. In sign-up, false triggers
 * `sendCode`, which on success emits an email event and then navigation to the verify screen.
 */
package com.mimeza.fromm.fan.ui.login.email

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emitValue
import com.mimeza.fromm.domain.fan.exceptions.AuthException
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecase.AccountUseCase
import com.mimeza.fromm.fan.R
import message.UiMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import event.EmailEvent
import event.LoginEmailEvent
import state.FocusState
import state.InputError
import java.util.UUID

/**
 * The same use case type is injected twice: one instance is used only for `checkEmail` and the
 * other only for `sendCode`.
 */
class LoginEmailViewModel(
    private val checkEmailUseCase: AccountUseCase,
    private val sendCodeUseCase: AccountUseCase,
) : BaseViewModel() {

    /**
     * A `MutableSharedFlow` with default settings has no replay, so events emitted while nothing
     * is collecting are not delivered later.
     */
    private val _signInEvents = MutableSharedFlow<LoginEmailEvent>()
    val signInEventsFlow: SharedFlow<LoginEmailEvent> = _signInEvents.asSharedFlow()

    /**
     * Starts at `None` and is cleared to `Clear` at the start of each OK click.
     */
    private val _messageState = MutableStateFlow<InputError>(InputError.None)
    val messageFlow: StateFlow<InputError> = _messageState.asStateFlow()

    private val _focusState = MutableStateFlow<FocusState>(FocusState.Unfocused)
    val focusFlow: StateFlow<FocusState> = _focusState.asStateFlow()

    private val _navigationEvents = MutableSharedFlow<EmailEvent>()
    val navigationEventsFlow: SharedFlow<EmailEvent> = _navigationEvents.asSharedFlow()

    fun textChange(text: String) {
        viewModelScope.launch {
            if (text.isBlank()) {
                _messageState.emitValue(InputError.Error(false))
            } else {
                val isValid = Patterns.EMAIL_ADDRESS.matcher(text).matches()
                _messageState.emitValue(InputError.Error(isValid))
            }
        }
    }

    fun keyboardShowChange(hasFocus: Boolean) {
        viewModelScope.launch {
            if (hasFocus) {
                _focusState.emitValue(FocusState.Focused)
            } else {
                _focusState.emitValue(FocusState.Unfocused)
            }
        }
    }

    fun okButtonClicked(email: String, isSignInFlow: Boolean) {
        viewModelScope.launch {
            // Clearing first stops an earlier error or message from staying visible while the new
            // check runs.
            _messageState.emitValue(InputError.Clear)
            checkEmailUseCase.checkEmail(email)
                .flowOn(Dispatchers.IO)
                .catch {
                    // `catch` sees only upstream failures; an exception thrown inside `collect` is
                    // not handled here.
                    handleError(it)
                }
                .collect {
                    if (isSignInFlow) {
                        handleSignInResult(it)
                    } else {
                        handleSignUpResult(email, it)
                    }
                }
        }
    }

    private fun handleSignUpResult(email: String, isSigned: Boolean) {
        viewModelScope.launch {
            // In sign-up, a true check result shows an error and stops, and only false leads to
            // sending a code.
            if (isSigned) {
                _messageState.emitValue(
                    InputError.Message(
                        UiMessage.Resource(R.string.login_email_error3)
                    )
                )
            } else {
                sendCode(email)
            }
        }
    }

    private fun sendCode(email: String) {
        viewModelScope.launch {
            // Each call passes a newly generated random UUID string as the third argument.
            sendCodeUseCase.sendCode(0L, email, UUID.randomUUID().toString())
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    // An already-sent code is shown as an inline message, and every other failure
                    // goes to the shared `handleError`.
                    if (it is AuthException.VerifiedCodeAlreadySent) {
                        _messageState.emitValue(
                            InputError.Message(
                                UiMessage.Resource(R.string.login_email_error2)
                            )
                        )
                    } else {
                        handleError(it)
                    }
                }
                .collect {
                    // The email event is emitted before navigation, so collectors get the email
                    // before the verify screen is requested.
                    _navigationEvents.emit(EmailEvent.EmailEventChanged(email, ""))
                    _signInEvents.emit(LoginEmailEvent.NavigateToEmailVerifyFragment)
                }
        }
    }

    private fun handleSignInResult(isSigned: Boolean) {
        viewModelScope.launch {
            // In sign-in, true opens the password step and false shows an inline error instead.
            if (isSigned) {
                _signInEvents.emit(
                    LoginEmailEvent.NavigateToPasswordFragment
                )
            } else {
                _messageState.emitValue(
                    InputError.Message(
                        UiMessage.Resource(R.string.login_email_error1)
                    )
                )
            }
        }
    }
}
