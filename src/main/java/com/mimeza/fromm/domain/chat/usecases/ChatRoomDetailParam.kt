/*
 * Identifies a chat room and carries optional nick, name and push values, each defaulting to null.
 */
package com.mimeza.fromm.domain.chat.usecases

data class ChatRoomDetailParam(
    val chatRoomId: String,
    val nick: String? = null,
    val chatRoomName: String? = null,
    val pushEnabled: Boolean? = null,
) {
    override fun toString(): String =
        "Param(chatRoomId=$chatRoomId, nick=$nick, chatRoomName=$chatRoomName, pushEnabled=$pushEnabled)"
}
