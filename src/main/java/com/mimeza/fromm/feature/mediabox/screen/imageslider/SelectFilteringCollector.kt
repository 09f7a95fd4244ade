/*
 * Lets an ImageSliderIntent collector take an untyped flow, forwarding only ImageSliderIntent
 * values and dropping null.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<ImageSliderIntent>.SelectFilteringCollector(): FlowCollector<Any?> {
    return FlowCollector<Any?> {
        if (it is ImageSliderIntent)
            emit(it)
    }
}
