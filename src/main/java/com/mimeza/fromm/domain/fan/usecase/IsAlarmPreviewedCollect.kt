/*
 * Emits the stored isPreviewed flag once, defaulting to true when the preference was never
 * written.
 */
package com.mimeza.fromm.domain.fan.usecase

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.collectIsAlarmPreviewed(
    preferences: SharedPreferences,
) {
    val value = preferences.getBoolean("isPreviewed", true)
    emit(value)
}
