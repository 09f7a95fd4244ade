/*
 * Like Outdated, a message holding only the shared ArtiChatMessage fields, with no payload.
 */
package app.chat.model

import java.util.Date

data class Undefined(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
    override val hasReply: Boolean?
) : ArtiChatMessage()
