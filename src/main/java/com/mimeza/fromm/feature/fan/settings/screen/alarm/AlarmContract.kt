package com.mimeza.fromm.feature.fan.settings.screen.alarm

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect

/** What the alarm screen sends its view model: OnLaunch, OnAlarmChecked, Back. */
interface AlarmEvent : MviAction

interface AlarmEffect : MviEffect {
    interface Navigation : AlarmEffect
}
