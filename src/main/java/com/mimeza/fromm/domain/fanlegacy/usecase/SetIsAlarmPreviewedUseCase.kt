/*
 * Writes the request's preview flag to shared preferences under "isPreviewed" when collected, then
 * emits Unit.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.domain.fan.usecases.common.AlarmPreviewParam
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetIsAlarmPreviewedUseCase @Inject constructor(
    private val sharedPreferences: AlarmPreferences
) {
    operator fun invoke(args: AlarmPreviewParam): Flow<Unit> = flow {
        // apply() writes to disk asynchronously, so Unit may be emitted before the value is saved.
        sharedPreferences.sharedPreferences.edit().putBoolean("isPreviewed", args.isAlarmPreviewed).apply()
        emit(Unit)
    }
}
