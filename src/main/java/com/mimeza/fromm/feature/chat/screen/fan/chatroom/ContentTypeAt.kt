/*
 * Turns a per-item contentType function into a lookup by index over items; an index outside items
 * throws.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom

class ContentTypeAt(
    private val items: List<*>,
    private val contentType: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
