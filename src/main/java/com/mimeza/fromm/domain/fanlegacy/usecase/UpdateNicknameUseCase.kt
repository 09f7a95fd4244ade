package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.fan.manager.ChatManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Turns the push alarm of the star's room on or off (the older chat's settings switch): the room's
 * detail keeps it on the server; its name and the fan's nickname stay as they are.
 */
class UpdateNicknameUseCase(
    private val chatRoomRepository: ChatRoomRepository,
    private val chatManager: ChatManager,
) {
    operator fun invoke(starId: String, pushEnabled: Boolean): Flow<Unit> = flow {
        val room = chatManager.openChatRoom(starId)
        chatRoomRepository.updateChatRoomDetail(room.chatRoomId, null, null, pushEnabled)
        emit(Unit)
    }
}
