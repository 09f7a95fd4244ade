package chat

/** The older home's chats tab: loading until the rooms arrive. */
sealed interface ChatMainState

data object ChatMainStateLoading : ChatMainState

/**
 * The chats tab's rows ([chatitem.ChatRoomItem]s, or [chatitem.EmptyFriendItem] without rooms; null
 * when they could not be loaded) and when they were listed ([entryTime], sent with the page view).
 */
data class ChatMainStateContent(val items: List<Any>?, val entryTime: Long = System.currentTimeMillis()) : ChatMainState
