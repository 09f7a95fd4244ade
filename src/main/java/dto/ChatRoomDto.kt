package dto

/** A room of the older chat list: the star it is with, its id and the host room whose messages it shows. */
data class ChatRoomDto(
    val starId: String,
    val chatRoomId: String,
    val hostChatRoomId: String,
)
