/*
 * Forwards to upstream only values that are EmoticonEvent instances; every other value is silently
 * dropped.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import kotlinx.coroutines.flow.FlowCollector

class FilteringEffectCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is EmoticonEvent) upstream.emit(value)
    }
}
