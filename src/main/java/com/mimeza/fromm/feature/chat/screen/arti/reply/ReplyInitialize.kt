/*
 * Reply action that starts the screen with a host room id, optional room and message ids, and a
 * base time. toString labels it Initialize.
 */
package com.mimeza.fromm.feature.chat.screen.arti.reply

import java.util.Date

data class ReplyInitialize(
    val hostChatRoomId: String,
    val chatRoomId: String?,
    val messageId: String?,
    val baseTime: Date
) : ReplyAction {
    override fun toString(): String =
        "Initialize(hostChatRoomId=$hostChatRoomId, chatRoomId=$chatRoomId, messageId=$messageId, baseTime=$baseTime)"
}
