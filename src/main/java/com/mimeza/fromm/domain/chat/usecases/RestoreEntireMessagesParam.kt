package com.mimeza.fromm.domain.chat.usecases

/** The room whose whole message history is brought into the local store. */
data class RestoreEntireMessagesParam(val chatRoomId: String)

/** How a restore of a room's whole history ended. */
sealed class ChatRoomEffect {
    data object Successful : ChatRoomEffect()
    data object CancelledByUser : ChatRoomEffect()
    data object Failed : ChatRoomEffect()
}
