/*
 * Wraps a collector and passes on only ExecuteEffect values; every other value, null included, is
 * dropped.
 */
package com.mimeza.fromm.fan.ui.splash

import kotlinx.coroutines.flow.FlowCollector

class ExecuteFilterFlow(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is ExecuteEffect -> upstream.emit(value)
            else -> {}
        }
    }
}
