/*
 * Reducer that sets DisplayOptionsState from loaded values by forwarding to an InitializeReducer
 * built once with the same font size and screen mode.
 */
package com.mimeza.fromm.feature.fan.settings.screen.displayoptions

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.apptheme.ScreenMode

data class Initialize(val fontSize: FontSize, val screenMode: ScreenMode) : Reducer {

    val reducer = InitializeReducer(fontSize, screenMode)

    override fun reduce(state: MviState): MviState {
        // Both casts throw ClassCastException for other state types.
        return reducer.reduce(state as DisplayOptionsState) as DisplayOptionsState
    }
}
