/*
 * Forwards to upstream only values that are EmoticonIntent instances; every other value is
 * silently dropped.
 */
package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import kotlinx.coroutines.flow.FlowCollector

class FilteringIntentCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is EmoticonIntent) upstream.emit(value)
    }
}
