/*
 * Maps a list index to its entry, then to a content type through the supplied function.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

internal class IndexedItemContentType(
    private val items: List<Any>,
    private val contentType: (Any) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
