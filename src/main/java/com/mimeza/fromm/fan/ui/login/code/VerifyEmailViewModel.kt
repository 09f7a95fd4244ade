/*
 * Runs the email verification step: it sends a code to the address in the held sign-up form,
 * checks the code the user types, and reports results through a state flow for screen status and a
 * shared flow for one-time navigation. Both calls read the email and the sign-in choice from
 * signUp, so it must be set first. A confirmed code's returned key replaces codeId in signUp.
 */
package com.mimeza.fromm.fan.ui.login.code

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.domain.fan.exceptions.AuthException
import com.mimeza.fromm.base.extensions.emitValue
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fan.usecase.AccountUseCase
import effect.VerifyEmailEffect
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import signup.SignUpForm
import state.VerifyEmailState as VerifyEmailUiState

class VerifyEmailViewModel(
    private val sendCodeUseCase: AccountUseCase,
    private val confirmCodeUseCase: AccountUseCase
) : BaseViewModel() {

    /*----------------------------
    프로퍼티
    -----------------------------*/
    var signUp = SignUpForm()

    /**
     * Starts as Idle and keeps only the latest value, so a new collector sees the current status
     * at once.
     */
    private val mutableUiState = MutableStateFlow<VerifyEmailUiState>(VerifyEmailUiState.Idle)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Has no replay or buffer, so an effect emitted while nothing collects is dropped.
     */
    private val mutableEffects = MutableSharedFlow<VerifyEmailEffect>()
    val effects = mutableEffects.asSharedFlow()

    /*----------------------------
    코드 아이디 설정
    -----------------------------*/
    fun setData(signUp: SignUpForm) {
        viewModelScope.launch {
            // Takes codeId from the argument; the held signUp property stays unchanged.
            mutableUiState.emitValue(VerifyEmailUiState.CodeSent(signUp.codeId))
        }
    }

    /*----------------------------
    에러 상태 해제
    -----------------------------*/
    fun textChange() {
        viewModelScope.launch {
            mutableUiState.emit(VerifyEmailUiState.ClearError)
        }
    }

    /*----------------------------
    코드 전송
    -----------------------------*/
    fun sendCode() {
        viewModelScope.launch {
            val email = signUp.email
            // 로그인 흐름이면 1, 가입 흐름이면 0
            val signInFlag = if (signUp.isSignInFlow()) 1L else 0L
            // Each request carries a fresh random UUID; each emitted value reports CodeSent with
            // the form's current codeId, not the emitted value.
            sendCodeUseCase.sendCode(signInFlag, email, UUID.randomUUID().toString()).flowOn(Dispatchers.IO)
                .catch { handleError(it) }
                .collect { mutableUiState.emit(VerifyEmailUiState.CodeSent(signUp.codeId)) }
        }
    }

    /*----------------------------
    코드 확인
    -----------------------------*/
    fun confirmCode(code: String) {
        viewModelScope.launch {
            val email = signUp.email
            val codeId = signUp.codeId
            // 로그인 흐름이면 1, 가입 흐름이면 0
            val signInFlag = if (signUp.isSignInFlow()) 1L else 0L
            confirmCodeUseCase.confirmCode(email, codeId, signInFlag, code).flowOn(Dispatchers.IO)
                .catch {
                    // Only AuthException becomes an inline Error with its message; any other
                    // failure goes to handleError.
                    when (it) {
                        is AuthException -> {
                            mutableUiState.emit(VerifyEmailUiState.Error(it.message.toString()))
                        }
                        else -> handleError(it)
                    }
                }
                .collect { verifiedKey ->
                    // The verified email's key stands for the code in the renewal or sign-up that follows.
                    signUp = signUp.copy(codeId = verifiedKey)
                    // Checked after the copy: the sign-in flow goes to password renewal and the
                    // sign-up flow goes to password entry, both with verifiedKey.
                    mutableEffects.emit(
                        if (signUp.isSignInFlow()) VerifyEmailEffect.GoToRenewPassword(verifiedKey) else VerifyEmailEffect.GoToPassword(verifiedKey)
                    )
                }
        }
    }
}
