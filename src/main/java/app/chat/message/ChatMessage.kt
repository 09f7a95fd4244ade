package app.chat.message

import app.chat.model.EmoticonItem
import java.util.Date

/**
 * One chat message as the data layer carries it between the server (MessageDataModel, MQTT JSON)
 * and the local stores (MessageEntity, ArtiMessageEntity): the server's fields plus this device's
 * translation and hidden flag.
 */
data class ChatMessage(
    val messageId: String,
    val hostChatRoomId: String,
    val createdAt: Date,
    val type: String?,
    val userType: String?,
    val userId: String,
    val content: String?,
    val code: String?,
    val translatedContent: String?,
    val translatedCode: String?,
    val deletedAt: Date?,
    val reportedAt: Date?,
    val isHidden: Boolean?,
    val starChatId: String?,
    val fanNick: String?,
    val hasNick: Boolean?,
    val runningTime: Long?,
    val existReplyAt: Date?,
    val thumbnail: String?,
    val isBestFriend: Boolean?,
    val mentionedMessage: MentionedMessage?,
    val version: Long?,
    val versionWhenSaved: Long?,
    val emoticonItem: EmoticonItem?,
)

/** The message a chat message mentions, with this device's translation of it. */
data class MentionedMessage(
    val messageId: String,
    val userId: String,
    val content: String,
    val translatedContent: String?,
    val translatedCode: String?,
    val deletedAt: Date?,
    val reportedAt: Date?,
    val emoticonItem: EmoticonItem?,
)
