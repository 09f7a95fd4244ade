package app.chat.model

import java.util.Date

/**
 * An artist's picture in the room's list, the media box and the image slider: url is the picture
 * (the message's content), thumbnail its small copy.
 */
data class ImageMessage2(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
    override val hasReply: Boolean?,
    val code: String?,
    val url: String,
    val thumbnail: String,
) : ArtiChatMessage()
