/*
 * Drives the password step of fan authentication: each UI action gets its own coroutine and either
 * updates PasswordState via reduce or becomes a one-shot effect sent through emit. SubmitAuth
 * picks sign-in, sign-up or password renewal by the ordinal of its directions. Each flow wraps its
 * use-case calls in ShowLoading and HideLoading. Sign-in and renewal steps return true on failure
 * and are sequenced with TaskChain, while sign-up branches on its result directly.
 */
package com.mimeza.fromm.feature.fan.auth.password

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.core.architecture.mvi.TaskChain
import com.mimeza.fromm.domain.fan.usecases.auth.PreLoadDataParam
import com.mimeza.fromm.domain.fan.usecases.auth.PreLoadDataUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.AuthTypeParam
import com.mimeza.fromm.domain.fan.usecases.auth.RenewPasswordFailure
import com.mimeza.fromm.domain.fan.usecases.auth.RenewPasswordParam
import com.mimeza.fromm.domain.fan.usecases.auth.RenewPasswordSuccess
import com.mimeza.fromm.domain.fan.usecases.auth.RenewPasswordUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.SignInParam
import com.mimeza.fromm.domain.fan.usecases.auth.SignInResultError
import com.mimeza.fromm.domain.fan.usecases.auth.SignInResultLoading
import com.mimeza.fromm.domain.fan.usecases.auth.SignInResultSuccess
import com.mimeza.fromm.domain.fan.usecases.auth.SignInResultUnauthorized
import com.mimeza.fromm.domain.fan.usecases.auth.SignInUseCaseContract
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpFailure
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpExists
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpParam
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpSuccess
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpUseCase
import com.mimeza.fromm.feature.fan.auth.AuthState
import kotlinx.coroutines.launch

// ─────────────────────────────────────────────────────────────────────────────
// ViewModel
// ─────────────────────────────────────────────────────────────────────────────

class PasswordViewModel(
    private val signInUseCase: SignInUseCaseContract,
    private val preLoadDataUseCase: PreLoadDataUseCase,
    private val renewPasswordUseCase: RenewPasswordUseCase,
    private val signUpUseCase: SignUpUseCase,
) : MviViewModel<PasswordState, PasswordAction>(
    PasswordState("", false, true, false, false, false),
) {

  /**
   * HideLoading is sent before CloseScreen so a flow that threw between its ShowLoading and
   * HideLoading does not leave the indicator up; the throwable itself is only logged here.
   */
  override suspend fun onHandleException(e: Throwable) {
    log("onHandleException $e")
    emit(HideLoading)
    emit(CloseScreen)
  }

  private suspend fun emit(effect: MviEffect) = sendEffect(effect)

  /**
   * super.handleAction runs synchronously before the coroutine is launched, so two quick submits
   * can run their flows at the same time.
   */
  override fun handleAction(action: PasswordAction) {
    super.handleAction(action)
    viewModelScope.launch(exceptionHandler) {
      when (action) {
        BackClick -> emit(NavigateBack)
        HelpClick -> emit(OpenHelp)
        is EmailChanged -> reduce { it.copy(email = action.value) }
        is PasswordChanged -> reduce { it.copy(password = action.value) }
        is SubmitAuth -> {
          // Also clears the passwordError set by an Unauthorized sign-in, so a new attempt starts
          // without stale error flags.
          reduce { it.copy(emailError = null, passwordError = null) }
          // 0: sign in, 1: sign up, 2: reset password
          when (action.authState.directions.ordinal) {
            // Only the email comes from authState; the password is read from the view state. An
            // ordinal outside 0..2 matches no branch, so the submit only clears the errors.
            0 -> performSignIn(action.authState.email)
            1 -> performSignUp(action.authState)
            2 -> performResetPassword(action.authState)
          }
        }
      }
    }
  }

  private suspend fun performSignIn(
    email: String) {
    val currentState = state.value
    emit(ShowLoading)

    TaskChain().start {
      // state.value is read when this block runs, not when performSignIn started.
      handleSignIn(email, state.value.password)
    }.then {
      // Preloads data tagged LOGIN, then sends CancelLoading; HideLoading still follows at the
      // end.
      preLoadDataUseCase(PreLoadDataParam(AuthTypeParam.AuthType.LOGIN))
      emit(CancelLoading())
    }

    emit(HideLoading)
  }

  private suspend fun performSignUp(
      authState: AuthState,
  ) {
    // The password comes from this snapshot, while the email, new password and confirmation come
    // from authState.
    val currentState = state.value
    emit(ShowLoading)
    val result = signUpUseCase(
        SignUpParam(
            authState.email,
            currentState.password,
            authState.newPassword,
            authState.confirmPassword,
        ),
    )
    // PerformSignUpUseCase's success carries the new session's resource: the fan's data is loaded
    // next; an email that already has an account and a failure close the screen.
    when (result) {
      SignUpExists -> emit(CloseScreen)
      is SignUpSuccess -> {
        preLoadDataUseCase(
            PreLoadDataParam(
                AuthTypeParam.AuthType.SIGN_UP,
            ),
        )
        // PreLoadDone is sent only after the preload call returns.
        emit(PreLoadDone)
      }

      SignUpFailure -> emit(CloseScreen)
    }
    emit(HideLoading)
  }

  private suspend fun performResetPassword(
      authState :AuthState
  ) {
    // Snapshot taken before loading starts; both the renewal and the follow-up sign-in read their
    // password from it.
    val pwState = state.value
    emit(ShowLoading)
    // Steps are declared in the order renew, sign in, preload; the first two lambdas yield the
    // Boolean failure flag.
    TaskChain().start {
      renewPassword(authState.email, pwState.password, authState.newPassword)
    }.then {
      handleSignIn(authState.email, pwState.password)
    }.then {
      preLoadDataUseCase(PreLoadDataParam(AuthTypeParam.AuthType.LOGIN))
      emit(CancelLoading())
    }

    emit(HideLoading)
  }

  private suspend fun handleSignIn(
      email: String,
      password: String,
  ): Boolean {
    // Returns true when the sign-in failed (SignInResultError, SignInResultUnauthorized), which
    // stops the chain. Success closes the screen, and Unauthorized flags the password field
    // instead of emitting an effect.
    return when (val result = signInUseCase(SignInParam(email, password))) {
      // Loading counts as not failed yet emits nothing, so it neither closes the screen nor flags
      // an error.
      SignInResultLoading -> false
      SignInResultSuccess -> {
        // Returns false even though the screen is closing, so this step is not reported as a
        // failure.
        emit(CloseScreen)
        false
      }

      is SignInResultError -> {
        emit(ShowSignInError(result.message))
        true
      }

      SignInResultUnauthorized -> {
        reduce { it.copy(passwordError = true) }
        true
      }

    }
  }

  private suspend fun renewPassword(
      email: String,
      currentPassword: String,
      newPassword: String,
  ): Boolean {
    // Same convention as handleSignIn: RenewPasswordFailure returns true with no effect, while
    // RenewPasswordSuccess sends CloseScreen and returns false.
    return when (renewPasswordUseCase(
        RenewPasswordParam(
            email,
            currentPassword,
            newPassword,
        ),
    )) {
      RenewPasswordSuccess -> {
        emit(CloseScreen)
        false
      }

      RenewPasswordFailure -> true
    }
  }
}
