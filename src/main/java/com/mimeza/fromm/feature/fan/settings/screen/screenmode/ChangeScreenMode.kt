/*
 * Reducer that replaces only the screen mode of the state and keeps its other fields.
 */
package com.mimeza.fromm.feature.fan.settings.screen.screenmode

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.core.model.apptheme.ScreenMode

/** 화면 모드 변경 */
data class ChangeScreenMode(val screenMode: ScreenMode) : Reducer {
    override fun reduce(state: MviState): MviState {
        // The cast throws ClassCastException if this reducer is applied to any state other than
        // ScreenModeState.
        return (state as ScreenModeState).copy(screenMode = screenMode)
    }
}
