package app.chat.model

import java.util.Date

/** What is left of an artist's message once it is deleted or hidden: its place in the room and when that happened. */
data class ChatMessageArtiSnapshot(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
    val isHidden: Boolean?,
    val updatedAt: Long,
) : ArtiChatMessage() {
    override val hasReply: Boolean? get() = null
}
