package com.mimeza.fromm.feature.inappweb.component.bottomsheet

/**
 * Maps an item index to the content type of the item at that position.
 */
class SelectBoardItemContentLambda(
    private val items: List<Any?>,
    private val contentType: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Same index rule as the key lambda: boxed Number, bounds checked by the list.
        return this.contentType(this.items[(p1 as Number).toInt()])
    }
}
