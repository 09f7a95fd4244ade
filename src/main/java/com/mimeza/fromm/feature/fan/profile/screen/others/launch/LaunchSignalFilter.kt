/*
 * Forwards LaunchSignal values, subtypes included, to the wrapped collector; null and every other
 * value are dropped without suspending.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [LaunchSignal] values. */
internal class LaunchSignalFilter(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is LaunchSignal) upstream.emit(value)
    }
}
