package app.chat.model

import java.util.Date

/**
 * One entry of a chat room's message list: an artist's message, a fan's message card or a list
 * item (divider, time marker). Every entry has an id, its room and a time.
 */
sealed class ChatMessage3 {
    abstract val messageId: String
    abstract val hostChatRoomId: String
    abstract val createdAt: Date
}
