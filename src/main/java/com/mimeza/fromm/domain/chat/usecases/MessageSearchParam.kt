/*
 * Holds the inputs of a message search in one room: the query text, the recently shown messages
 * and optional before and after dates; toString labels it Param.
 */
package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ChatMessage3
import java.util.Date

data class MessageSearchParam(
    val chatRoomId: String,
    val query: String,
    val recentMessages: List<ChatMessage3>,
    val before: Date?,
    val after: Date?,
) {
    override fun toString(): String =
        "Param(chatRoomId=$chatRoomId, query=$query, recentMessages=$recentMessages, before=$before, after=$after)"
}
