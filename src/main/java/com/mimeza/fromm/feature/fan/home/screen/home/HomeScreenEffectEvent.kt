/*
 * Collects a view model's effects, passing only HomeMviEvent values to block, such as
 * HomeEventHandler.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun BaseViewModel<*>.homeScreenEffectEvent(block: suspend (HomeMviEvent) -> Unit){
    // Effects of other types are skipped here, not queued.
    effects.filterIsInstance<HomeMviEvent>().collect { block(it) }
}
