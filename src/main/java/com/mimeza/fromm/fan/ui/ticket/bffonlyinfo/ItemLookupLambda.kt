package com.mimeza.fromm.fan.ui.ticket.bffonlyinfo

import com.microsoft.clarity.qi.a2

// Maps a grid index to the content type of the item at that index.
class ItemLookupLambda(
    private val items: List<a2>,
    private val contentType: ItemContentTypeLambda,
) : Function1<Int, Any?> {
    /**
     * The index must lie within items; an index outside it throws.
     */
    override fun invoke(it: Int): Any? =
        contentType(items[it])
}
