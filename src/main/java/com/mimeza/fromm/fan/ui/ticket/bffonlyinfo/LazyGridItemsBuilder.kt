/*
 * Fills the lazy grid from the a_2 list in uiState, with one cell per element; ItemContentLambda
 * draws each cell and ItemLookupLambda gives its type.
 */
package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import com.microsoft.clarity.m0.v
import com.microsoft.clarity.wl.d

internal class LazyGridItemsBuilder(
    private val uiState: d,
) : Function1<v, Unit> {
    override fun invoke(lazyGrid: v) {
        // Throws ClassCastException unless uiState is a com.microsoft.clarity.wl.a.
        val items = (uiState as com.microsoft.clarity.wl.a).a_2
        val contentType = ItemContentTypeLambda.instance
        val size = items.size
        val contentTypeByIndex = ItemLookupLambda(items, contentType)
        val itemContentLambda = ItemContentLambda(items)
        val itemContent = androidx.compose.runtime.internal.a(699646206, itemContentLambda, true)
        (lazyGrid as androidx.compose.foundation.lazy.grid.b).O0(size, contentTypeByIndex, itemContent)
    }
}
