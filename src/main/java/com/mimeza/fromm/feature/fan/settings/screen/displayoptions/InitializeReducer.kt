/*
 * Ignores the incoming state and returns a fresh DisplayOptionsState from its two values, so every
 * field is replaced rather than merged.
 */
package com.mimeza.fromm.feature.fan.settings.screen.displayoptions

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer
import com.mimeza.fromm.core.model.apptheme.FontSize
import com.mimeza.fromm.core.model.apptheme.ScreenMode

class InitializeReducer(val fontSize: FontSize, val screenMode: ScreenMode) : Reducer {

    override fun reduce(state: MviState): MviState {
        return DisplayOptionsState(fontSize, screenMode)
    }
}
