package app.chat.model

/**
 * An entry that the list itself adds between messages (info dividers, time markers).
 */
sealed class ChatListItem : ChatMessage3()
