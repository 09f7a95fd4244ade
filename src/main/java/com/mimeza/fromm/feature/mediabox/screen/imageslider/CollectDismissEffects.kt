/*
 * Passes a view model's effects to block as DismissEffect values, through a collector built by
 * EffectCollector, and suspends while collecting.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.EffectCollector

suspend fun collectDismissEffects(
    viewModel: BaseViewModel<*, *, *>,
    block: suspend (DismissEffect) -> Unit
): Unit = viewModel.effects.collect(
    EffectCollector(23, block).DismissFilteringCollector()
)
