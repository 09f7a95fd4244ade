/*
 * Suspends while collecting the view model's effects flow into an EffectFlowCollector1 wrapping
 * the block in an EffectCollector.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.feature.fan.profile.screen.others.launch.EffectCollector

private suspend fun <T> BaseViewModel<*, *, T>.collectBroadcastEffects(block: suspend (T) -> Unit) {
    effects
        .collect(EffectFlowCollector1(EffectCollector(18, block)))
}
