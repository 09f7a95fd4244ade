/*
 * Applies the content-type function to the list item at the given index.
 */
package com.mimeza.fromm.feature.ticket.view

import model.Arti

private class BFFOnlyViewContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Arti>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Out-of-range indexes throw.
        return contentType(items[index])
    }
}
