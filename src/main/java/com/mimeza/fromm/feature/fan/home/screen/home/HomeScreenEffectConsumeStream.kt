/*
 * Collects a view model's effects, passing only ConsumeStream values to block.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun BaseViewModel<*>.homeScreenEffectConsumeStream(block: suspend (ConsumeStream) -> Unit) {
    // Suspends until effects completes or the calling coroutine is cancelled.
    effects.filterIsInstance<ConsumeStream>().collect { block(it) }
}
