package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.domain.fan.exceptions.ChatException

/** The artist (star) whose chat room is entered. */
data class EnterChatRoomParam(val starId: String)

data class EnterChatRoomResult(val hostChatRoomId: String, val chatRoomId: String)

/**
 * Finds the chat room hosted by the given artist: first among the known rooms, then, for a friend
 * added since they were loaded, among the rooms loaded again from the server. A room that is still
 * missing throws ChatRoomNotFound.
 */
class EnterChatRoomUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    suspend operator fun invoke(param: EnterChatRoomParam): EnterChatRoomResult {
        val room = chatRoomRepository.getFriendsAndChatRooms().chatRooms
            .firstOrNull { it.host.userId == param.starId }
            ?: chatRoomRepository.getFriendsAndChatRooms(isSan = true).chatRooms
                .firstOrNull { it.host.userId == param.starId }
            ?: throw ChatException.ChatRoomNotFound
        return EnterChatRoomResult(room.hostChatRoomId, room.id)
    }
}
