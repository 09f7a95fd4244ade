package com.mimeza.fromm.feature.fan.home.screen.phone

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only navigation effects to the wrapped collector. */
class NavigationEffectCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Any value that is not a navigation effect is dropped without being buffered.
     */
    override suspend fun emit(value: Any?) {
        if (value is PhoneEffect.Navigation) upstream.emit(value)
    }
}
