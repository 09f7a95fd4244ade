/*
 * Passes a view model's effects to block as SelectEffect values by wrapping an EffectCollector in
 * SelectFilteringCollector, and suspends while collecting.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.EffectCollector

suspend fun collectSelectEffects(
    viewModel: BaseViewModel<*, *, *>,
    block: suspend (SelectEffect) -> Unit
): Unit = viewModel.effects.collect(
    SelectFilteringCollector(
        EffectCollector(23, block)
    )
)
