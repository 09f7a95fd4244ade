/*
 * Maps a list index to a content type by passing items[index] to contentType.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

class ReplyItemContentTypeLambda(
    private val items: List<Any>,
    private val contentType: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
