/*
 * Filters a mixed effect stream, passing only Notify values to the wrapped collector.
 */
package com.mimeza.fromm.feature.fan.settings.screen.global

import kotlinx.coroutines.flow.FlowCollector

/** Passes only [GlobalSettingIntent.Notify] values on to [upstream]. */
class SettingsEffectCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Other values, including null, are dropped without suspending.
     */
    override suspend fun emit(value: Any?) {
        (value as? GlobalSettingIntent.Notify)?.let {
            upstream.emit(it)
        }
    }
}
