/*
 * Wraps a chat room's id and name as an action whose toString labels them OnCreate.
 */
package com.mimeza.fromm.feature.chat.screen.common.chatroomname

data class ChatRoomNameOnCreateAction(
    val chatRoomId: String,
    val chatRoomName: String,
) : ChatRoomNameAction {
    override fun toString(): String =
        "OnCreate(chatRoomId=$chatRoomId, chatRoomName=$chatRoomName)"
}
