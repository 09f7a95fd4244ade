/*
 * Gives the content type for a list index by passing the item at that index to the content-type
 * function; an index outside the list throws.
 */
package com.mimeza.fromm.feature.fan.auth.terms

class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
