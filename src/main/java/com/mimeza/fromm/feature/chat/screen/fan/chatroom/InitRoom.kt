package com.mimeza.fromm.feature.chat.screen.fan.chatroom

/** The screen opens the room [roomId] for the user [userId]. */
data class InitRoom(val roomId: String, val userId: String) : ChatRoomUiEvent
