/*
 * Hands only AudioSliderEffect.Navigation values to the wrapped collector and skips all other
 * values emitted by the flow.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import kotlinx.coroutines.flow.FlowCollector

class ExitFilter(private val collector: FlowCollector<AudioSliderEffect.Navigation>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AudioSliderEffect.Navigation) collector.emit(value)
    }
}
