package app.chat.model

import java.util.Date

/**
 * An artist's voice message in the room's list and the audio slider: url is the sound file (the
 * message's content), runningTime its length as the server gives it.
 */
data class ChatMessage(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
    override val hasReply: Boolean?,
    val code: String?,
    val url: String,
    val runningTime: Long,
) : ArtiChatMessage()
