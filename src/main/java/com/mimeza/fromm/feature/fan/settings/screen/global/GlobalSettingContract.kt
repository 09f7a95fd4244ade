package com.mimeza.fromm.feature.fan.settings.screen.global

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect

/** What the global settings screen sends its view model: OnLaunch, OnClickToggle. */
interface GlobalSettingAction : MviAction

interface GlobalSettingEffect : MviEffect {
    interface Navigation : GlobalSettingEffect

    /** Saving the switch failed. */
    data object ExceptionAction : GlobalSettingEffect
}
