/*
 * A message with only the shared ArtiChatMessage fields and no content of its own.
 */
package app.chat.model

import java.util.Date

data class Outdated(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
    override val hasReply: Boolean?
) : ArtiChatMessage()
