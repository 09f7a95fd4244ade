/*
 * Backs a password-renewal screen: it checks the typed password against rules, tracks keyboard
 * focus, submits the new password through the account use case and then signs in again. Text
 * changes feed passwordState with rule results, and sign-in results replace that state with errors
 * or trigger completed. okButtonClicked calls signIn for each value renewPassword emits, and
 * signIn starts its own coroutine, so the renewal coroutine does not wait for sign-in to finish.
 */
package com.mimeza.fromm.fan.ui.login.renew

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.extensions.emitValue
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecase.AccountUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.SignInParam as SignInParams
import com.mimeza.fromm.domain.fan.usecases.auth.SignInResultError
import com.mimeza.fromm.domain.fan.usecases.auth.SignInResultSuccess
import com.mimeza.fromm.domain.fan.usecases.auth.SignInUseCase
import event.Completed
import kotlinx.coroutines.flow.flow
import com.mimeza.fromm.fan.R
import ui.text.PlainText
import ui.text.ResourceText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import signup.SignUpForm
import uistate.ErrorState
import uistate.FocusedState
import uistate.PasswordInputState
import uistate.PasswordRuleState
import uistate.UnfocusedState
import uistate.ValidationResult
import ui.text.UiText

class RenewPasswordViewModel(
    private val signInUseCase: SignInUseCase,
    private val signUpUseCase: AccountUseCase
) : BaseViewModel() {
    /**
     * With no replay, a Completed emitted while nobody collects is lost, so the screen must
     * collect before signing in.
     */
    private val mutableCompleted = MutableSharedFlow<Completed>()
    val completed = mutableCompleted.asSharedFlow()

    /**
     * Set true when a sign-in request starts and false in onCompletion, whether the request ended
     * normally or with an error.
     */
    private val mutableLoading = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> = mutableLoading

    private val mutablePasswordState = MutableStateFlow<ValidationResult>(PasswordInputState.Empty)
    val passwordState = mutablePasswordState.asStateFlow()

    private val mutableFocusState = MutableStateFlow<Any>(UnfocusedState)
    val focusState = mutableFocusState.asStateFlow()

    private val mutableMessages = MutableSharedFlow<UiText>()
    val messages = mutableMessages.asSharedFlow()

    fun signIn(email: String, password: String) {
        viewModelScope.launch {
            mutableLoading.emit(true)
            // Moving to Idle clears any earlier error or rule state before the request runs.
            mutablePasswordState.emitValue(PasswordInputState.Idle)
            // Wrapping the use case call in a flow lets flowOn run it on IO while collection stays
            // on viewModelScope's dispatcher.
            flow { emit(signInUseCase(SignInParams(email, password))) }
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .onCompletion { mutableLoading.emit(false) }
                .collect {
                    // SignInResultSuccess emits completed, a SignInResultError shows its own
                    // message, and any other result shows the generic login_password_error string.
                    when (it) {
                        SignInResultSuccess -> mutableCompleted.emit(Completed)
                        is SignInResultError -> mutablePasswordState.emitValue(ErrorState(PlainText(it.message)))
                        // The email and the new password do not match an account.
                        else -> mutablePasswordState.emitValue(ErrorState(ResourceText(R.string.login_password_error, emptyList())))
                    }
                }
        }
    }

    fun keyboardShowChange(hasFocus: Boolean) {
        viewModelScope.launch {
            if (hasFocus) {
                mutableFocusState.emitValue(FocusedState)
            } else {
                mutableFocusState.emitValue(UnfocusedState)
            }
        }
    }

    fun okButtonClicked(signUp: SignUpForm) {
        viewModelScope.launch {
            // If renewPassword fails or emits nothing, signIn is never called; if it emits twice,
            // sign-in runs twice.
            val params = signUp
            // Sets the new password, then signs in again with the submitted credentials
            signUpUseCase.renewPassword(params.email, params.codeId, params.password)
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect { signIn(signUp.email, signUp.password) }
        }
    }

    fun textChange(text: String) {
        viewModelScope.launch {
            val state = when {
                // Empty input gives Empty instead of a rule state with both rules false.
                text.isEmpty() -> PasswordInputState.Empty
                else -> {
                    // For example, "abc12345" gives PasswordRuleState(true, true), while "abcdefg"
                    // gives (false, false).
                    val lengthCriterion = text.length >= 8
                    // At least one digit and one latin letter
                    val typeCriterion = Pattern.compile("^.*(?=.*[0-9])(?=.*[a-zA-Z]).*\$")
                        .matcher(text).matches()
                    PasswordRuleState(lengthCriterion, typeCriterion)
                }
            }
            mutablePasswordState.emitValue(state)
        }
    }
}
