/*
 * Lets a collector that takes only navigation effects sit on a flow of any values.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.background

import kotlinx.coroutines.flow.FlowCollector

// Forwards only navigation effects to the wrapped collector.
internal class FilteringFlowCollector(
    private val upstream: FlowCollector<ChatBackgroundEffect.Navigation>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Other values, null included, are dropped without reaching the wrapped collector.
        if (value is ChatBackgroundEffect.Navigation) {
            upstream.emit(value)
        }
    }
}
