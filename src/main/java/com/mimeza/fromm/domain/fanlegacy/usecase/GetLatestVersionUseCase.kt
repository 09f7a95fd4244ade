/*
 * Emits the stored latest-version string, wrapped in y0, on each collection.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import com.microsoft.clarity.hh.m
import com.microsoft.clarity.ii.y0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLatestVersionUseCase(
    private val preferences: ThemePreferences,
) {
    operator fun invoke(): Flow<y0> = flow {
        // The value is read at collection time, so each collector gets the current value.
        emit(
            y0((preferences as m).a_2.getString("latest_version"))
        )
    }
}
