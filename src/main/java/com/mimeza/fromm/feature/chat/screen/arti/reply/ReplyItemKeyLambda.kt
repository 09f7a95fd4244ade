/*
 * Maps a list index to an item key by passing items[index] to the ChatRoomLambda key and returning
 * its result.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.ChatRoomLambda

class ReplyItemKeyLambda(
    private val key: ChatRoomLambda,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
