/*
 * Wraps a FlowCollector of BrowserViewAction so that it can be handed values of any type.
 */
package com.mimeza.fromm.feature.inappweb.browser

import kotlinx.coroutines.flow.FlowCollector

// Passes on only BrowserViewAction values.
internal class FilteringFlowCollector(
    private val upstream: FlowCollector<BrowserViewAction>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Other values, including null, are dropped without emitting.
        if (value is BrowserViewAction) {
            upstream.emit(value)
        }
    }
}
