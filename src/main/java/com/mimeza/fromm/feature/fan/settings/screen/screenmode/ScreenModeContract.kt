package com.mimeza.fromm.feature.fan.settings.screen.screenmode

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.model.apptheme.ScreenMode

sealed interface ScreenModeAction : MviAction {
    /** The screen opened: show the stored mode. */
    data object Init : ScreenModeAction

    /** The fan picked a mode: store and apply it. */
    data class SelectScreenMode(val screenMode: ScreenMode) : ScreenModeAction

    data object Back : ScreenModeAction
}

sealed interface ScreenModeEffect : MviEffect {
    interface Navigation : ScreenModeEffect
}

/** Leave the screen. */
data object ScreenModeNavEvent : ScreenModeEffect.Navigation
