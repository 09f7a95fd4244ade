/*
 * Input naming the host chat room; toString labels it Param.
 */
package com.mimeza.fromm.domain.chat.usecases

data class ChatRoomParams(
    val hostChatRoomId: String,
) {
    override fun toString(): String = "Param(hostChatRoomId=$hostChatRoomId)"
}
