/*
 * Forwards only WebEffect values to the wrapped collector; any other value, null included, is
 * dropped.
 */
package com.mimeza.fromm.feature.inappweb.web

import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val upstream: FlowCollector<WebEffect>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is WebEffect -> upstream.emit(value)
        }
    }
}
