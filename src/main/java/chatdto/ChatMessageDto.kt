package chatdto

import java.util.Date

/** A message of the older chat as the chat manager keeps it per star: its text, who wrote it and when. */
data class ChatMessageDto(
    val id: String,
    val hostChatRoomId: String,
    val createdAt: Date?,
    val userType: String?,
    val text: String?,
    val code: String?,
    /** IMAGE, VIDEO or AUDIO for a star's media message (null for a text); its file, still and length in ms. */
    val mediaType: String? = null,
    val mediaUrl: String? = null,
    val thumbnail: String? = null,
    val runningTime: Long = 0L,
    /** A text's translations by language code (those made on this device). */
    val translated: Map<String, String> = emptyMap(),
)
