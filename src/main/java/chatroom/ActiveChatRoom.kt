package chatroom

/** A chat room of the chats tab that is open to the fan (the artist is a friend). */
data class ActiveChatRoom(val id: String, val starId: String, val hostChatRoomId: String)
