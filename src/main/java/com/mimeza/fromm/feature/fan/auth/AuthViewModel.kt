/*
 * Turns each auth screen action into a navigation, display or tracking effect, or into a sign-in
 * or sign-up use case call. Each action runs in its own coroutine on the view model scope. The
 * base dispatch is routed back through dispatchAction, so every action ends up handled as an
 * AuthAction.
 */
package com.mimeza.fromm.feature.fan.auth

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.auth.SignInUseCase
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpUseCase2
import com.mimeza.fromm.feature.fan.auth.AuthState.Directions
import kotlinx.coroutines.launch

/**
 * Starts on the SIGN_IN direction with three empty strings and a false flag.
 */
class AuthViewModel(
    private val signInUseCase: SignInUseCase,
    private val signUpUseCase: SignUpUseCase2
) : MviViewModel<AuthState>(
    AuthState(Directions.SIGN_IN, "", "", "", false)
) {
    fun dispatchAction(action: AuthAction) {
        super.dispatch(action)
        // Launching per action lets a slow use case call run without holding up the handling of
        // later actions.
        viewModelScope.launch(exceptionHandler) {
            when (action) {
                // These cases match singleton actions by equality, not with is, because they carry
                // no data.
                SignInClicked -> post(NavigateTo(Directions.SIGN_IN))
                SignUpClicked -> post(NavigateTo(Directions.SIGN_UP))
                is EmailSubmitted -> post(ShowVerifyEmail(action.email))
                is SuccessReceived -> post(ShowSuccess(action.message))
                is LoadingChanged -> post(ShowLoading(action.isLoading))
                is ViewPageRequested -> emit(TrackPage(EventAction.VIEW_PAGE.toEventName(action.page)))
                is TrackPageRequested -> emit(TrackPage(action.toEventName()))
                ScreenOpened -> emit(LoadOnOpen)
                // The use cases take no arguments here, and their results are not read.
                SignInSubmitted -> signInUseCase()
                SignUpSubmitted -> signUpUseCase()
                ForgotPasswordClicked -> post(NavigateTo(Directions.RESET_PASSWORD))
            }
        }
    }

    override fun dispatch(action: MviAction) {
        // An action that is not an AuthAction fails this cast with a ClassCastException.
        dispatchAction(action as AuthAction)
    }

    override suspend fun handleException(e: Throwable) {
        // Failures are only logged; state and effects stay unchanged.
        log("onHandleException $e")
    }
}
