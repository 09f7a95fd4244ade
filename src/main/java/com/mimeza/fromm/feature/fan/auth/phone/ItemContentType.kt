/*
 * Turns a per-item content-type function into an index lookup over items.
 */
package com.mimeza.fromm.feature.fan.auth.phone

class ItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(pageIndex: Int): Any? =
        contentType(items[pageIndex])
}
