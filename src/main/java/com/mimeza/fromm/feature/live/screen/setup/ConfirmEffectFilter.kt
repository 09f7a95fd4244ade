/*
 * Wraps a collector and forwards only SetupAction values to it, dropping every other emitted
 * value.
 */
package com.mimeza.fromm.feature.live.screen.setup

import kotlinx.coroutines.flow.FlowCollector

class ConfirmEffectFilter(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is SetupAction) return
        upstream.emit(value)
    }
}
