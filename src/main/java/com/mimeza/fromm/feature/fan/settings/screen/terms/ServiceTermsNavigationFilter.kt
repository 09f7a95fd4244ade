package com.mimeza.fromm.feature.fan.settings.screen.terms

import kotlinx.coroutines.flow.FlowCollector

// Passes on only navigation effects to the delegate.
class ServiceTermsNavigationFilter(
    private val delegate: FlowCollector<ServiceTermsEffect.Navigation>,
) : FlowCollector<Any?> {
    /**
     * Takes Any? to collect the whole effects flow; other values are dropped.
     */
    override suspend fun emit(value: Any?) {
        if (value is ServiceTermsEffect.Navigation) {
            delegate.emit(value)
        }
    }
}
