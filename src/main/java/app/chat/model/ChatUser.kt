/*
 * Identifies a chat user by two ids and a ChatUserLevel.
 */
package app.chat.model

import com.mimeza.fromm.core.model.chat.ChatUserLevel

data class ChatUser(
    val id: String,
    val databaseId: String,
    val level: ChatUserLevel,
)
