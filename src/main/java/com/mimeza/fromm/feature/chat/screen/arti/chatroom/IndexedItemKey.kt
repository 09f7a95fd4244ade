/*
 * Maps a list index to its entry, then to a key through the supplied function.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom

internal class IndexedItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
