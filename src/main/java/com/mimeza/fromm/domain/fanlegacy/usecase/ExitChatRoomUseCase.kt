package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.fan.manager.ChatManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The fan leaves the star's room (the older chat's settings): the server closes the fan's room,
 * and the room leaves the chat manager's room list.
 */
class ExitChatRoomUseCase(
    private val chatRoomRepository: ChatRoomRepository,
    private val chatManager: ChatManager,
) {
    operator fun invoke(starId: String): Flow<Unit> = flow {
        val room = chatManager.openChatRoom(starId)
        chatRoomRepository.exitChatRoom(room.chatRoomId)
        chatManager._chatRooms.value = chatManager.chatRooms.value.filterNot { it.starId == starId }
        emit(Unit)
    }
}
