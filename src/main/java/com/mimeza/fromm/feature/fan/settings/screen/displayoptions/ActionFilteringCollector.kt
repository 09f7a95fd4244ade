/*
 * Passes only DisplayOptionsEffect.Navigation values to the wrapped collector and silently drops
 * every other emitted value, including null.
 */
package com.mimeza.fromm.feature.fan.settings.screen.displayoptions

import kotlinx.coroutines.flow.FlowCollector

class ActionFilteringCollector(val collector: FlowCollector<DisplayOptionsEffect.Navigation>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is DisplayOptionsEffect.Navigation) {
            collector.emit(value)
        }
    }
}
