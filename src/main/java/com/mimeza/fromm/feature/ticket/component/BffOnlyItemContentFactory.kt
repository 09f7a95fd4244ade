/*
 * Gives the content type for a grid index by applying contentType to the item at that index.
 */
package com.mimeza.fromm.feature.ticket.component

class BffOnlyItemContentFactory(
    private val items: List<Any?>,
    private val contentType: (Any?) -> Any?
) : (Int) -> Any? {
    /**
     * An index outside the list throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
