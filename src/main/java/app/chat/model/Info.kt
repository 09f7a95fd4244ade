package app.chat.model

import com.mimeza.fromm.core.model.chat.ChatMessage.Divider.Info.InfoType
import java.util.Date

/**
 * Extends ChatListItem, not ArtiChatMessage, and has no hasReply or content.
 */
data class Info(
    override val messageId: String,
    override val hostChatRoomId: String,
    override val createdAt: Date,
    val type: InfoType
) : ChatListItem()
