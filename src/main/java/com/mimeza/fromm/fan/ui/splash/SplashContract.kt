package com.mimeza.fromm.fan.ui.splash

import app.theme.AppliedArtiTheme
import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState

/**
 * Splash screen state: the loaded theme (null until OnThemeLoaded) and the effect it starts with.
 */
data class SplashState(
    val theme: AppliedArtiTheme? = null,
    val effect: SplashSideEffect? = null,
) : MviState

sealed interface SplashAction : MviAction {
    /** The screen was launched through the activity of the given class name. */
    data class ActionLaunch(val className: String) : SplashAction

    data object AutoLoginSuccess : SplashAction

    data object TickElapsed : SplashAction
}

/**
 * Effects of the splash screen: a Navigation leaves the splash, an Execute acts on it.
 */
sealed interface SplashEffect : MviEffect {
    interface Navigation : SplashEffect

    interface Execute : SplashEffect
}

/** An effect carried by its own class (ServiceCheck, Authorized). */
interface ExecuteEffect : SplashEffect

sealed interface SplashSideEffect : SplashEffect {
    data object CheckAvailability : SplashSideEffect, SplashEffect.Execute

    data object ShowError : SplashSideEffect, SplashEffect.Execute

    data object ShowUpdate : SplashSideEffect, SplashEffect.Execute

    data object NavigateToLogin : SplashSideEffect, SplashEffect.Navigation

    data object NavigateToHome : SplashSideEffect, SplashEffect.Navigation

    data object LoginSuccess : SplashSideEffect, SplashEffect.Navigation

    data object LoginFailed : SplashSideEffect, SplashEffect.Navigation

    data object AutoLoginFailed : SplashSideEffect, SplashEffect.Navigation
}
