package chat

/** The older home's chats tab: loading until the rooms arrive. */
sealed interface ChatMainState

data object ChatMainStateLoading : ChatMainState

/** The chats tab's rooms ([chatroom.ActiveChatRoom] for a room the fan can chat in). */
data class ChatMainStateContent(val rooms: List<Any>?) : ChatMainState
