/*
 * A reducer that replaces only the theme in a SplashState and keeps its other fields; the cast
 * throws for any other state type.
 */
package com.mimeza.fromm.fan.ui.splash

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import app.theme.AppliedArtiTheme

data class OnThemeLoaded(
    val theme: AppliedArtiTheme?
) : Reducer {
    override fun reduce(state: MviState): MviState {
        return (state as SplashState).copy(theme = theme)
    }
}
