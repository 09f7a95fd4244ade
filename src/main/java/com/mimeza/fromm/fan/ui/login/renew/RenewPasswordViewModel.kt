package com.mimeza.fromm.fan.ui.login.renew

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.base.exceptions.ApiException
import com.mimeza.fromm.base.extensions.setState
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecase.AccountUseCase
import com.mimeza.fromm.domain.fan.usecase.SignInParams
import com.mimeza.fromm.domain.fan.usecase.SignInUseCase
import com.mimeza.fromm.domain.fan.usecase.SignUpParams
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
import uitext.UiText

class RenewPasswordViewModel(
    private val signInUseCase: SignInUseCase,
    private val signUpUseCase: AccountUseCase
) : BaseViewModel() {
    /**
     * These shared flows keep no replay, so events emitted while nothing is collecting are lost.
     */
    private val mutableCompleted = MutableSharedFlow<Unit>()
    val completed = mutableCompleted.asSharedFlow()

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
            // Resetting to Initial first clears an error left over from an earlier attempt.
            setState(mutablePasswordState, PasswordInputState.Initial)
            // ApiException messages are shown as the password error state; any other failure goes
            // to handleError. onCompletion follows catch, so loading is cleared on success and on
            // failure.
            signInUseCase(SignInParams(email, password, false))
                .flowOn(Dispatchers.IO)
                .catch { if (it is ApiException) setState(mutablePasswordState, ErrorState(UiText(it.message.toString()))) else handleError(it) }
                .onCompletion { mutableLoading.emit(false) }
                .collect(SignInCollector(this@RenewPasswordViewModel))
        }
    }

    fun keyboardShowChange(hasFocus: Boolean) {
        viewModelScope.launch {
            // Only focus is tracked; the keyboard itself is not touched here.
            if (hasFocus) {
                setState(mutableFocusState, FocusedState)
            } else {
                setState(mutableFocusState, UnfocusedState)
            }
        }
    }

    fun okButtonClicked(signUp: SignUpForm) {
        viewModelScope.launch {
            val params = SignUpParams(signUp.email, signUp.codeId, signUp.password)
            // Sets the new password, then signs in again with the submitted credentials
            androidx.paging.x0_2(
                signUpUseCase.repository.renewPassword(params.email, params.codeId, params.password),
                params,
                20
            )
                .flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect(androidx.compose.material.ripple.e_2(4, this@RenewPasswordViewModel, signUp))
        }
    }

    fun textChange(text: String) {
        viewModelScope.launch {
            val state = when {
                // Empty input gets its own state rather than a rule state with both rules failing.
                text.isEmpty() -> PasswordInputState.Empty
                else -> {
                    // Eight or more characters.
                    val lengthCriterion = text.length >= 8
                    // At least one digit and one latin letter
                    val typeCriterion = Pattern.compile("^.*(?=.*[0-9])(?=.*[a-zA-Z]).*\$")
                        .matcher(text).matches()
                    // The two rules are reported separately, e.g. "abcdefgh" gives length true and
                    // type false, while "abc12345" passes both.
                    PasswordRuleState(lengthCriterion, typeCriterion)
                }
            }
            setState(mutablePasswordState, state)
        }
    }
}
