package com.mimeza.fromm.feature.fan.settings.screen.version

import kotlinx.coroutines.flow.FlowCollector

// Passes on only navigation effects to the delegate.
class VersionNavigationFilter(
    private val delegate: FlowCollector<VersionEffect.Navigation>,
) : FlowCollector<Any?> {
    /**
     * Takes Any? to collect the whole effects flow; other values are dropped.
     */
    override suspend fun emit(value: Any?) {
        if (value is VersionEffect.Navigation) {
            delegate.emit(value)
        }
    }
}
