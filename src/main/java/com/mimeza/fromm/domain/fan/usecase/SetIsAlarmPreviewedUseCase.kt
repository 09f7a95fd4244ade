/*
 * Persists the alarm-preview flag to SharedPreferences inside a cold flow that emits once.
 */
package com.mimeza.fromm.domain.fan.usecase

import android.content.SharedPreferences
import kotlinx.coroutines.flow.flow

class SetIsAlarmPreviewedUseCase(private val sharedPreferences: SharedPreferences) {
    operator fun invoke(args: SetAlarmRequest) = flow {
        // apply() updates memory at once and writes to disk asynchronously, so the emit does not
        // wait for the disk.
        sharedPreferences.edit().putBoolean("isPreviewed", args.isPreviewed).apply()
        emit(Unit)
    }
}
