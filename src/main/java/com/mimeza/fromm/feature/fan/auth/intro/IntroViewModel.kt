/*
 * Turns each intro-screen action into a one-off navigation effect. handleAction runs the base
 * handling first, then launches a coroutine in viewModelScope with exceptionHandler that sends the
 * matching effect. Nothing here changes the state, and onHandleException only logs the throwable.
 */
package com.mimeza.fromm.feature.fan.auth.intro

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.feature.fan.auth.screen.intro.IntroState
import kotlinx.coroutines.launch

class IntroViewModel : MviViewModel<IntroState, IntroAction>(IntroState.Instance) {

    override suspend fun onHandleException(throwable: Throwable) {
        log("onHandleException $throwable")
    }

    override fun handleAction(action: IntroAction) {
        super.handleAction(action)

        viewModelScope.launch(exceptionHandler) {
            when (action) {
                IntroAction.SignInAction -> sendEffect(IntroEffect.NavigateSignIn)
                IntroAction.SignUpAction -> sendEffect(IntroEffect.NavigateSignUp)
                IntroAction.ExploreAction -> sendEffect(IntroEffect.NavigateExplore)
            }
        }
    }
}
