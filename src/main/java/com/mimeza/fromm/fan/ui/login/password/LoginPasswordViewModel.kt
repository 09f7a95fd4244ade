/*
 * Backs a password screen: it turns typed text into validation state, tracks keyboard focus, and
 * runs the sign-in or sign-up use cases, reporting outcomes through flows the view collects. Text
 * and focus changes each launch a short coroutine that writes a state flow. signIn and signUp
 * raise the loading flag, reset validation to Cleared, call their use case on the IO dispatcher,
 * then lower loading in onCompletion whether the call returned or threw. Successful routes go out
 * on the renew-button shared flow, while known failures land in the validation state as error
 * text.
 */
package com.mimeza.fromm.fan.ui.login.password

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emitValue
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecases.auth.SignInParam as SignInParams
import com.mimeza.fromm.domain.fan.usecases.auth.SignInResultSuccess
import com.mimeza.fromm.domain.fan.usecases.auth.SignInResultUnauthorized
import com.mimeza.fromm.domain.fan.usecases.auth.SignInResultError
import com.mimeza.fromm.domain.fan.usecases.auth.SignInUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpParam as SignUpParams2
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpSuccess
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpExists
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpUseCase
import com.mimeza.fromm.fan.R
import signup.SignUpForm
import ui.text.PlainText
import ui.text.ResourceText
import kotlinx.coroutines.flow.flow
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
import loginevent.RoutingState
import loginstate.KeyboardState
import loginstate.ValidationState

class LoginPasswordViewModel(
    private val signUpUseCase: SignUpUseCase,
    private val signInUseCase: SignInUseCase
) : BaseViewModel() {

    /**
     * Carries one-off routing events (Terms, Home, SignInOut) from the button and from both auth
     * calls. With no replay, an event emitted while nothing collects is dropped, and emit suspends
     * until current collectors receive it.
     */
    private val mutableRenewButtonEvents = MutableSharedFlow<RoutingState>()
    val renewButtonEventsFlow: SharedFlow<RoutingState> = mutableRenewButtonEvents.asSharedFlow()

    /**
     * The base's loading flow, which the host's progress bar shows; it replays the latest value,
     * so a late collector still sees the current loading state.
     */
    private val loadingMutable: MutableSharedFlow<Boolean> get() = loadingFlow

    /**
     * Starts at Empty so no hints show before the first keystroke; as a StateFlow, an equal state
     * set twice in a row is conflated.
     */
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

    /**
     * Routes to Terms; the flow is shared with the auth results, so the collector must tell the
     * routes apart.
     */
    fun renewButtonClicked() {
        viewModelScope.launch {
            mutableRenewButtonEvents.emit(RoutingState.Terms)
        }
    }

    /**
     * Example: "abc12345" gives Regex(true, true), while "abcdefg" gives Regex(false, false)
     * because it has 7 characters and no digit.
     */
    fun textChange(text: String) {
        viewModelScope.launch {
            val validationState: ValidationState = if (text.isEmpty()) {
                ValidationState.Empty
            } else {
                // Counts String.length, so any 8 characters, spaces included, meet the length
                // rule.
                val hasMinimumLength = text.length >= 8
                // requires at least one digit and one Latin letter
                val hasCharacterAndDigit = Pattern.compile("^.*(?=.*[0-9])(?=.*[a-zA-Z]).*$")
                    .matcher(text)
                    .matches()
                ValidationState.Regex(hasMinimumLength, hasCharacterAndDigit)
            }
            mutableValidationState.emitValue(validationState)
        }
    }

    fun signIn(email: String, password: String) {
        viewModelScope.launch {
            // Loading goes up first, and Cleared replaces any earlier error so a stale message is
            // not shown while the new attempt runs.
            loadingMutable.emit(true)
            mutableValidationState.emitValue(ValidationState.Cleared)
            val param = SignInParams(email, password)
            // flowOn moves only the use-case call to IO while collection stays in viewModelScope.
            // A thrown exception goes to handleError instead of reaching the scope, and
            // onCompletion lowers loading on both paths.
            flow { emit(signInUseCase(param)) }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .onCompletion { loadingMutable.emit(false) }
                .collect {
                    when (it) {
                        SignInResultSuccess -> mutableRenewButtonEvents.emit(RoutingState.Home)
                        // 서버 에러 처리: the email and password do not match an account.
                        SignInResultUnauthorized -> mutableValidationState.emitValue(ValidationState.Error(ResourceText(R.string.login_password_error, emptyList())))
                        // If the error has no message, the server's error text is empty.
                        is SignInResultError -> mutableValidationState.emitValue(ValidationState.Error(PlainText(it.message)))
                        else -> {}
                    }
                }
        }
    }

    fun signUp(signUpForm: SignUpForm) {
        viewModelScope.launch {
            loadingMutable.emit(true)
            mutableValidationState.emitValue(ValidationState.Cleared)
            // The four form fields are passed by position, so their order must match
            // SignUpParams2's constructor.
            val param = with(signUpForm) {
                SignUpParams2(email, password, codeId, marketing)
            }
            flow { emit(signUpUseCase(param)) }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .onCompletion { loadingMutable.emit(false) }
                .collect {
                    // Success routes to SignInOut and an existing account shows the email error
                    // resource. Any other result is wrapped in an Exception carrying its toString
                    // text and passed to handleError.
                    when (it) {
                        is SignUpSuccess -> mutableRenewButtonEvents.emit(RoutingState.SignInOut)
                        SignUpExists -> mutableValidationState.emitValue(ValidationState.Error(ResourceText(R.string.login_email_error3, emptyList())))
                        else -> handleError(Exception(it.toString()))
                    }
                }
        }
    }
}
