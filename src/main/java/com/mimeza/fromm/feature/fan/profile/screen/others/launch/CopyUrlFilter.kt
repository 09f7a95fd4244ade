/*
 * Forwards CopyUrl values, subtypes included, to the wrapped collector; null and every other value
 * are dropped silently.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.launch

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [CopyUrl] values. */
internal class CopyUrlFilter(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is CopyUrl) upstream.emit(value)
    }
}
