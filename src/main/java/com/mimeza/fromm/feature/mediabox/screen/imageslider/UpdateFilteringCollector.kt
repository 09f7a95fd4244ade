package com.mimeza.fromm.feature.mediabox.screen.imageslider

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only ImageSliderEvent values; null and other effects are dropped.
 */
fun FlowCollector<ImageSliderEvent>.UpdateFilteringCollector(): FlowCollector<Any?> {
    return FlowCollector<Any?> {
        if (it is ImageSliderEvent)
            emit(it)
    }
}
