/*
 * Emits the stored alarm-preview flag once per collection; a missing key reads as true.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetIsAlarmPreviewedUseCase(
    private val preferences: AlarmPreferences,
) {
    operator fun invoke(): Flow<Boolean> = flow {
        emit(preferences.sharedPreferences.getBoolean("isPreviewed", true))
    }
}
