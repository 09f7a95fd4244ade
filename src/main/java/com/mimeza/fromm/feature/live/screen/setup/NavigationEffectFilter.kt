/*
 * Wraps a collector and forwards only SetUpEffect.Navigation values to it, dropping everything
 * else.
 */
package com.mimeza.fromm.feature.live.screen.setup

import kotlinx.coroutines.flow.FlowCollector

class NavigationEffectFilter(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is SetUpEffect.Navigation) return
        upstream.emit(value)
    }
}
