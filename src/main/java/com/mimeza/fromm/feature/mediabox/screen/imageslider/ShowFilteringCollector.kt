/*
 * Lets an ImageSliderState collector take an untyped flow, forwarding only ImageSliderState values
 * and dropping null.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<ImageSliderState>.ShowFilteringCollector(): FlowCollector<Any?> {
    return FlowCollector<Any?> {
        if (it is ImageSliderState)
            emit(it)
    }
}
