package com.mimeza.fromm.feature.mediabox.screen.imageslider

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only Navigation effects; null and other effects are dropped.
 */
fun FlowCollector<ImageSliderEffect.Navigation>.UpdateFilteringCollector(): FlowCollector<Any?> {
    return FlowCollector<Any?> {
        if (it is ImageSliderEffect.Navigation)
            emit(it)
    }
}
