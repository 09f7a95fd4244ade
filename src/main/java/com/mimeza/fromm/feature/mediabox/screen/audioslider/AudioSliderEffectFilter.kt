/*
 * Forwards only AudioSliderEffect.NavigateTo values to the wrapped collector and ignores every
 * other value the flow emits.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider

import kotlinx.coroutines.flow.FlowCollector

class AudioSliderEffectFilter(private val collector: FlowCollector<AudioSliderEffect.NavigateTo>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is AudioSliderEffect.NavigateTo) collector.emit(value)
    }
}
