/*
 * Collects a view model's effects, passing only MarketingAgree values to block.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun BaseViewModel<*>.homeScreenEffectMarketingAgree(block: suspend (MarketingAgree) -> Unit){
    // A slow block delays the handling of every later MarketingAgree effect.
    effects.filterIsInstance<MarketingAgree>().collect { block(it) }
}
