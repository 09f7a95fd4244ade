/*
 * Passes a view model's effects to block as ShowEffect values by wrapping an EffectCollector in
 * ShowFilteringCollector, and suspends while collecting.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.EffectCollector

suspend fun collectShowEffects(
    viewModel: BaseViewModel<*, *, *>,
    block: suspend (ShowEffect) -> Unit
): Unit = viewModel.effects.collect(
    ShowFilteringCollector(
        EffectCollector(23, block)
    )
)
