package dto

import java.util.Date

/**
 * A room of the older chat list: the star it is with, its id and the host room whose messages it
 * shows; for the chats tab also the room's name and picture, the fan's unread count and the
 * latest message (its text and time).
 */
data class ChatRoomDto(
    val starId: String,
    val chatRoomId: String,
    val hostChatRoomId: String,
    val name: String = "",
    val profileUrl: String? = null,
    val unreadCount: Int = 0,
    val lastMessage: String? = null,
    val lastMessageAt: Date? = null,
    /** The fan's nickname in the room and its translation settings (the older chat's settings screens). */
    val nick: String = "",
    val isTranslationEnabled: Boolean = false,
    val translationLanguageCode: String = "",
)
