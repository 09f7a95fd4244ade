/*
 * Wraps the chat room id whose theme is looked up.
 */
package com.mimeza.fromm.domain.chat.usecases

data class GetChatThemeParam(
    val chatRoomId: String,
) {
    override fun toString(): String = "Param(chatRoomId=$chatRoomId)"
}
