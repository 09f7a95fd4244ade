/*
 * Turns an item-based content-type function into an index-based one by looking up the entry first.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

internal class IndexedContentType(
    private val items: List<Any>,
    private val contentType: (Any) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
