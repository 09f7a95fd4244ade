/*
 * Drives the email step of the fan auth flow as an MVI view model: every EmailAction goes to the
 * base handler and is then dispatched in a coroutine. That coroutine reduces state, emits one-shot
 * effects or stores the sign-in/sign-up direction. A ClearErrorAction runs the username check,
 * which branches on that stored direction.
 */
package com.mimeza.fromm.feature.fan.auth.email

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.auth.CheckUsernameParams
import com.mimeza.fromm.domain.fan.usecases.auth.CheckUsernameUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.UsernameErrorResult
import com.mimeza.fromm.domain.fan.usecases.auth.UsernameExistsResult
import com.mimeza.fromm.domain.fan.usecases.auth.UsernameNotExistResult
import com.mimeza.fromm.feature.fan.auth.AuthState.Directions
import kotlinx.coroutines.launch

internal class EmailViewModel(
    private val checkUsernameUseCase: CheckUsernameUseCase
) : MviViewModel<EmailUiState, EmailAction>(EmailUiState("", false, true, false)) {
    private suspend fun emit(effect: MviEffect) = sendEffect(effect)

    fun processAction(action: EmailAction) {
        super.handleAction(action)
        // Anything thrown inside the launched block goes to exceptionHandler rather than back to
        // the caller.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                EmailChangedAction -> emit(ResetEmailState)
                is SubmitEmailAction -> reduce(UpdateEmail(action.email))
                is ContinueAction -> reduce(UpdateContinue(action.email))
                is ClearErrorAction -> {
                    emit(ClearErrorMessage)
                    // The lookup runs between clearing the old message and ShowError, so any
                    // effects the check emits arrive between those two.
                    checkIfUsernameExist(directions)
                    emit(ShowError)
                }
                is SetDirectionsAction -> directions = action.directions
            }
        }
    }

    override fun handleAction(action: EmailAction) {
        processAction(action)
    }

    override suspend fun onHandleException(error: Throwable) {
        log("onHandleException $error")
        emit(HideLoading)
        emit(ShowError)
    }

    private suspend fun checkIfUsernameExist(directions: Directions) {
        // One snapshot of the state is taken, so the email sent to the use case is the same one
        // passed to NavigateToNextStep.
        val state = state.value
        val params = CheckUsernameParams(email = state.email)
        when (checkUsernameUseCase.execute(params)) {
            UsernameNotExistResult -> { emit(HideLoading) }
            UsernameExistsResult -> {
                // An existing account leads on for SIGN_IN but marks the username as taken for
                // SIGN_UP; other directions emit nothing.
                when (directions) {
                    Directions.SIGN_IN -> {
                        emit(ShowSignInPrompt)
                        emit(NavigateToNextStep(state.email))
                    }
                    Directions.SIGN_UP -> { reduce(UsernameTaken) }
                    else -> { /*do nothing*/ }
                }
            }
            UsernameErrorResult -> {
                // On a lookup error the outcomes swap: SIGN_IN reduces UsernameTaken while SIGN_UP
                // moves on.
                when (directions) {
                    Directions.SIGN_IN -> { reduce(UsernameTaken) }
                    Directions.SIGN_UP -> {
                        emit(CancelLoading)
                        emit(NavigateToNextStep(state.email))
                    }
                    else -> { /*do nothing*/ }
                }
            }
        }
    }


    /**
     * Stays SIGN_IN until a SetDirectionsAction replaces it.
     */
    private var directions: Directions = Directions.SIGN_IN
}
