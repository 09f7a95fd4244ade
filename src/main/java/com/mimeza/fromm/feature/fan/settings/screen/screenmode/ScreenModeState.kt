package com.mimeza.fromm.feature.fan.settings.screen.screenmode

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.model.apptheme.ScreenMode

/** 화면 모드 제어 상태 */
data class ScreenModeState(val screenMode: ScreenMode) : MviState
