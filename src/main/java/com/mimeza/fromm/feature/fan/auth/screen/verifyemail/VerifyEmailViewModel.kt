/*
 * Keeps the verify-email screen state, starting with no email error, an empty code field and no
 * timer, and turns use-case results into reducers that change that state or effects such as
 * navigation and error messages. Actions arrive through handleAction, which logs them and launches
 * each action's own block in viewModelScope. handleException logs a caught error and emits the
 * generic error.
 */
package com.mimeza.fromm.feature.fan.auth.screen.verifyemail

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.domain.fan.usecases.auth.AlreadyRegistered
import com.mimeza.fromm.domain.fan.usecases.auth.AlreadySent
import com.mimeza.fromm.domain.fan.usecases.auth.CodeSent
import com.mimeza.fromm.domain.fan.usecases.auth.CodeTimeout
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeRequest
import com.mimeza.fromm.domain.fan.usecases.auth.SendCodeUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.SendFailed
import com.mimeza.fromm.domain.fan.usecases.auth.VerifyCodeRequest
import com.mimeza.fromm.domain.fan.usecases.auth.VerifyCodeUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.VerifyFailure
import com.mimeza.fromm.domain.fan.usecases.auth.VerifySuccess
import com.mimeza.fromm.domain.fan.usecases.auth.VerifyUnknownFailure
import com.mimeza.fromm.domain.fan.usecases.auth.WrongCode
import com.mimeza.fromm.feature.fan.auth.route.Direction
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger

internal class VerifyEmailViewModel(
  private val analyticsLogger: AnalyticsLogger,
  private val sendCodeUseCase: SendCodeUseCase,
  private val verifyCodeUseCase: VerifyCodeUseCase
) : BaseViewModel<VerifyEmailState, VerifyEmailEffect>(
  VerifyEmailState(
    emailErrorType = VerifyEmailState.ErrorType.NONE,
    code = TextFieldValue(),
    timer = null
  )
) {
  /**
   * Every action passed here must be a VerifyEmailEffect or the cast throws; it is then logged and
   * launched by handleAction.
   */
  override fun logAction(action: MviAction) {
    handleAction(action as VerifyEmailEffect)
  }

  override suspend fun handleException(exception: Throwable) {
    checkMessage("onHandleException $exception")
    emitEffect(ShowGenericError)
  }

  private suspend fun sendCode(emailAddress: String) {
    val state = uiState.value

    // CodeSent applies StartTimer to state before emitting CodeSentEffect, AlreadySent only sets
    // an error in state, and SendFailed surfaces the generic error.
    when (val result = sendCodeUseCase(SendCodeRequest(emailAddress = emailAddress))) {
      CodeSent -> {
        emitReducer(StartTimer)
        emitEffect(CodeSentEffect)
      }

      AlreadyRegistered -> emitEffect(NavigateNext)
      AlreadySent ->
        emitReducer(ShowCodeAlreadySentError)

      SendFailed -> emitEffect(ShowGenericError)
    }
  }

  private suspend fun verifyCode(direction: Direction, code: String, emailAddress: String) {
    val state = uiState.value

    when (val result = verifyCodeUseCase(VerifyCodeRequest(emailAddress = emailAddress, code = code))) {
      VerifySuccess -> emitEffect(NavigateNext)
      WrongCode -> emitReducer(ShowInCorrectCodeError)
      is VerifyFailure -> when (direction) {
        Direction.LEFT -> Unit
        Direction.UP -> emitEffect(ShowErrorDialog(result.message))
        Direction.DOWN -> emitEffect(ShowErrorSnackbar(result.message))
      }

      CodeTimeout -> emitReducer(ShowCodeTimeOut)
      VerifyUnknownFailure -> emitEffect(ShowGenericError)
    }
  }

  fun handleAction(action: VerifyEmailEffect) {
    // super is needed here because this class's own logAction forwards straight back into
    // handleAction and would recurse without end.
    super.logAction(action)

    viewModelScope.launch(
      exceptionHandler,
      block = action.launchInViewModelScope(this)
    )
  }
}
