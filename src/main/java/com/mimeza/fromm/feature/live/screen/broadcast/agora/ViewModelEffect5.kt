/*
 * Collects the view model's effects, handing each one to block through FlowCollectorAdapter
 * wrapped in EffectCollector5.
 */
package com.mimeza.fromm.feature.live.screen.broadcast.agora

import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.feature.fan.settings.screen.artitheme.FlowCollectorAdapter

internal suspend fun <E> collectViewModelEffect5(viewModel: MviViewModel<*, *>, block: suspend (E) -> Unit, ) {
	// Suspends until the effects flow completes or the calling coroutine is cancelled.
	viewModel.effects.collect(EffectCollector5(FlowCollectorAdapter(17, block)))
}
