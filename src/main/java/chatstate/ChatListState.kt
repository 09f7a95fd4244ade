package chatstate

import chatmodel.ChatItem

/** The older chat room's list. */
sealed interface ChatListState {
    val messages: List<ChatItem>
}

data class ChatListUpdate(override val messages: List<ChatItem>) : ChatListState

/** The list while it points at one message (a search hit). */
data class ChatMessagesWithPointerState(
    override val messages: List<ChatItem>,
    val pointerMessageId: String?,
) : ChatListState
