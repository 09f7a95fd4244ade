package com.mimeza.fromm.feature.inappweb.component.bottomsheet

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomLambda

/**
 * Maps an item index to the key of the item at that position.
 */
class SelectBoardItemKeyLambda(
    key: ChatRoomLambda,
    items: List<Any?>,
) : (Any?) -> Any? {
    private val key: (Any?) -> Any? = key
    private val items: List<Any?> = items

    override fun invoke(p1: Any?): Any? {
        // The index arrives as a boxed Number; an index outside items throws
        // IndexOutOfBoundsException.
        return key(items[(p1 as Number).toInt()])
    }
}
