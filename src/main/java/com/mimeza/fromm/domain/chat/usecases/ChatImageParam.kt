/*
 * Pairs a host chat room id with an image path, both printed by toString.
 */
package com.mimeza.fromm.domain.chat.usecases

data class ChatImageParam(
    val hostChatRoomId: String,
    val imagePath: String
) {
    override fun toString(): String =
        "Param(hostChatRoomId=$hostChatRoomId, imagePath=$imagePath)"
}
