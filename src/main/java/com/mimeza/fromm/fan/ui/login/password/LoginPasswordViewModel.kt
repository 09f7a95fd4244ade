package com.mimeza.fromm.fan.ui.login.password

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.exceptions.ApiException
import com.mimeza.fromm.base.extensions.emitValue
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecase.SignInParams
import com.mimeza.fromm.domain.fan.usecase.SignInUseCase
import com.mimeza.fromm.domain.fan.usecase.SignUpParams2
import com.mimeza.fromm.domain.fan.usecase.SignUpUseCase
import model.SignUpForm
import uitext.UiText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import loginevent.RenewButtonEvent
import loginstate.KeyboardState
import loginstate.ValidationState

class LoginPasswordViewModel(
    private val signUpUseCase: SignUpUseCase,
    private val signInUseCase: SignInUseCase
) : BaseViewModel() {

    private val mutableRenewButtonEvents = MutableSharedFlow<RenewButtonEvent>()
    val renewButtonEventsFlow: SharedFlow<RenewButtonEvent> = mutableRenewButtonEvents.asSharedFlow()

    /**
     * Without replay, values emitted while nothing is collecting are lost, so a late collector
     * misses the current loading state.
     */
    private val loadingMutable: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val loadingFlow: SharedFlow<Boolean> = loadingMutable

    private val mutableValidationState = MutableStateFlow<ValidationState>(ValidationState.Empty)
    val validationStateFlow: StateFlow<ValidationState> = mutableValidationState.asStateFlow()

    private val mutableKeyboardState = MutableStateFlow<KeyboardState>(KeyboardState.Hidden)
    val keyboardStateFlow: StateFlow<KeyboardState> = mutableKeyboardState.asStateFlow()

    private val mutableNavigationEvents = MutableSharedFlow<Any>()
    val navigationEventsFlow: SharedFlow<Any> = mutableNavigationEvents.asSharedFlow()

    fun keyboardShowChange(hasFocus: Boolean) {
        viewModelScope.launch {
            when (hasFocus) {
                true -> mutableKeyboardState.emitValue(KeyboardState.Shown)
                false -> mutableKeyboardState.emitValue(KeyboardState.Hidden)
            }
        }
    }

    fun renewButtonClicked() {
        viewModelScope.launch {
            mutableRenewButtonEvents.emit(RenewButtonEvent.Clicked)
        }
    }

    fun textChange(text: String) {
        viewModelScope.launch {
            val validationState: ValidationState = if (text.isEmpty()) {
                ValidationState.Empty
            } else {
                // Because "." skips line breaks, text containing one never matches the pattern
                // below.
                val hasMinimumLength = text.length >= 8
                // requires at least one digit and one Latin letter
                val hasCharacterAndDigit = Pattern.compile("^.*(?=.*[0-9])(?=.*[a-zA-Z]).*$")
                    .matcher(text)
                    .matches()
                // Any non-empty text becomes Invalid, even when both flags are true; the flags
                // carry the actual result.
                ValidationState.Invalid(hasMinimumLength, hasCharacterAndDigit)
            }
            mutableValidationState.emitValue(validationState)
        }
    }

    fun signIn(email: String, password: String) {
        viewModelScope.launch {
            // Always paired with onCompletion emitting false, which runs on success, on a caught
            // error and on cancellation.
            loadingMutable.emit(true)
            // Clears any earlier error before a new request starts.
            mutableValidationState.emitValue(ValidationState.Cleared)
            val param = SignInParams(email, password, false)
            // flowOn moves only the use case's flow to Dispatchers.IO; catch and collect stay on
            // viewModelScope's dispatcher. Errors thrown inside the collector are not caught here.
            signInUseCase(param)
                .flowOn(Dispatchers.IO)
                .catch {
                    // If the exception has no message, toString() turns null into the text "null".
                    if (it is ApiException) { // 서버 에러 처리
                        mutableValidationState.emitValue(ValidationState.ServerError(UiText(it.message.toString())))
                    } else { // 그 외 오류 처리
                        handleError(it)
                    }
                }
                .onCompletion { loadingMutable.emit(false) }
                .collect(SignInCollector(this@LoginPasswordViewModel))
        }
    }

    fun signUp(signUpForm: SignUpForm) {
        viewModelScope.launch {
            loadingMutable.emit(true)
            mutableValidationState.emitValue(ValidationState.Cleared)
            val param = with(signUpForm) {
                SignUpParams2(email, password, codeId, languageCode, marketing)
            }
            // Unlike signIn, every failure here goes to handleError, so no ServerError state is
            // emitted.
            signUpUseCase(param)
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .onCompletion { loadingMutable.emit(false) }
                .collect(SignUpCollector(this@LoginPasswordViewModel))
        }
    }
}
