package com.mimeza.fromm.fan.ui.splash

import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.theme.AppliedArtiTheme

/**
 * A null theme clears any theme already held in the state.
 */
data class OnThemeLoaded(
    val theme: AppliedArtiTheme?
) : Reducer<SplashState> {
    override fun reduce(state: SplashState): SplashState {
        return state.copy(theme = theme)
    }
}
