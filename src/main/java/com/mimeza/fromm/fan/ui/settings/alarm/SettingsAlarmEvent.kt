package com.mimeza.fromm.fan.ui.settings.alarm

/** What the older settings' alarm screen reports to its host. */
sealed interface SettingsAlarmEvent

/** The alarm preview setting was stored as [isPreviewed]. */
data class AlarmPreviewChanged(val isPreviewed: Boolean) : SettingsAlarmEvent
