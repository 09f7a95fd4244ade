/*
 * Result carrying a chat room id; toString labels it Result.
 */
package com.mimeza.fromm.domain.chat.usecases

data class ChatRoomResult2(
    val chatRoomId: String,
) {
    override fun toString(): String = "Result(chatRoomId=$chatRoomId)"
}
