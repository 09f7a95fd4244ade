/*
 * Collects a view model's effects, passing only InAppBrowserAction values to block.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun BaseViewModel<*>.homeScreenEffectBaseEvent(block: suspend (InAppBrowserAction) -> Unit){
    // Each block call finishes before the next effect is handled.
    effects.filterIsInstance<InAppBrowserAction>().collect { block(it) }
}
