package com.mimeza.fromm.feature.fan.settings.screen.displayoptions

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect

sealed interface DisplayOptionsAction : MviAction {
    /** The screen started: show the stored font size and screen mode. */
    data object LifeCycle : DisplayOptionsAction
    data object ClickArtiTheme : DisplayOptionsAction
    data object ClickChatFontSize : DisplayOptionsAction
    data object ClickScreenMode : DisplayOptionsAction
    data object Back : DisplayOptionsAction
}

sealed interface DisplayOptionsEffect : MviEffect {
    /** Where the screen goes; the nav graph routes each. */
    interface Navigation : DisplayOptionsEffect, DisplayOptionsIntent
}

data object OpenArtiTheme : DisplayOptionsEffect.Navigation
data object GoToScreenMode : DisplayOptionsEffect.Navigation
data object GoBack : DisplayOptionsEffect.Navigation
