/*
 * Lets only AudioSliderEffect.Playback values through to the wrapped collector and discards any
 * other emitted value without error.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import kotlinx.coroutines.flow.FlowCollector

class AudioSliderEventFilter(private val collector: FlowCollector<AudioSliderEffect.Playback>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AudioSliderEffect.Playback) collector.emit(value)
    }
}
