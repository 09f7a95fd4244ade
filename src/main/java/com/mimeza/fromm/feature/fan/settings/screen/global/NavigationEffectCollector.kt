/*
 * Filters a mixed effect stream, passing only navigation effects to the wrapped collector.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global

import kotlinx.coroutines.flow.FlowCollector

/** Passes only [GlobalSettingEffect.Navigation] values on to [upstream]. */
class NavigationEffectCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Other values, including null, are dropped without suspending.
     */
    override suspend fun emit(value: Any?) {
        (value as? GlobalSettingEffect.Navigation)?.let {
            upstream.emit(it)
        }
    }
}
