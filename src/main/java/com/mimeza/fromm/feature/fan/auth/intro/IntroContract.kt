package com.mimeza.fromm.feature.fan.auth.intro

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect

/** The intro screen's buttons and where each leads (IntroViewModel names them; the first commit lacks them). */
sealed interface IntroAction : MviAction {
    data object SignInAction : IntroAction
    data object SignUpAction : IntroAction
    data object ExploreAction : IntroAction
}

sealed interface IntroEffect : MviEffect {
    data object NavigateSignIn : IntroEffect
    data object NavigateSignUp : IntroEffect
    data object NavigateExplore : IntroEffect
}
