/*
 * Passes a view model's effects to block as UpdateEffect values by wrapping an EffectCollector in
 * UpdateFilteringCollector, and suspends while collecting.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.EffectCollector

suspend fun collectUpdateEffects(
    viewModel: BaseViewModel<*, *, *>,
    block: suspend (UpdateEffect) -> Unit
): Unit = viewModel.effects.collect(
    UpdateFilteringCollector(
        EffectCollector(23, block)
    )
)
