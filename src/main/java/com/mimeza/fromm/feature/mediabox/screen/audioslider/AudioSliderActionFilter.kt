/*
 * Passes only AudioSliderEffect.Close values from an untyped flow to the wrapped collector and
 * silently drops all others.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import kotlinx.coroutines.flow.FlowCollector

class AudioSliderActionFilter(private val collector: FlowCollector<AudioSliderEffect.Close>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AudioSliderEffect.Close) collector.emit(value)
    }
}
