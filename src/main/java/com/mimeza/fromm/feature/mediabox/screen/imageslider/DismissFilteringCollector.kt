/*
 * Lets a DownloadMedia collector take an untyped flow: only DownloadMedia values pass on, while
 * null and every other value is dropped.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import kotlinx.coroutines.flow.FlowCollector

fun FlowCollector<DownloadMedia>.DismissFilteringCollector(): FlowCollector<Any?> {
    return FlowCollector<Any?> {
        if (it is DownloadMedia)
            emit(it)
    }
}
