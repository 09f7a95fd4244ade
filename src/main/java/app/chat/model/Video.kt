/*
 * A video message that adds a video URL, a thumbnail image and a running time to the shared
 * message fields.
 */
package app.chat.model

import java.util.Date

data class Video(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
    override val hasReply: Boolean?,
    val code: String?,
    val videoUrl: String,
    val thumbnailImage: String,
    val runningTime: Long
) : ArtiChatMessage()
