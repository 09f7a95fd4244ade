/*
 * Casts the grid scope to j and calls o with the list size, two nulls, an index-to-content-type
 * mapper and BFFOnlyViewItemContent wrapped by a_2.
 */
package com.mimeza.fromm.feature.ticket.view

import androidx.compose.foundation.lazy.grid.j
import androidx.compose.foundation.lazy.grid.s_2
import model.Arti

private class BFFOnlyViewGridContent(
    private val artis: List<Arti>,
) : (s_2) -> Unit {
    override operator fun invoke(`$this$LazyVerticalGrid`: s_2) {
        val items = artis
        // So each item's content type is null.
        val contentType = BFFOnlyViewNullKey
        val itemContent = BFFOnlyViewItemContent(items)
        (`$this$LazyVerticalGrid` as j).o(
            items.size,
            null,
            null,
            BFFOnlyViewContentTypeMapper(contentType, items),
            androidx.compose.runtime.internal.a_2(itemContent, true, 699646206),
        )
    }
}
