/*
 * Emits ShowLoading, suspends until validateEmail finishes for the given direction, then emits
 * HideLoading, so loading covers the whole validation.
 */
package com.mimeza.fromm.feature.fan.auth.screen.email

import com.mimeza.fromm.feature.fan.auth.route.Direction
import kotlinx.coroutines.coroutineScope

internal suspend fun EmailViewModel.validateEmailWithLoading(direction: Direction) {
    coroutineScope {
        emitReducer(ShowLoading)

        validateEmail(direction = direction)

        emitReducer(HideLoading)
    }
}
