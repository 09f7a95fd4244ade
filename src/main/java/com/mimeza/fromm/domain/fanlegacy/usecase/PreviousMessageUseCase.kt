package com.mimeza.fromm.domain.fanlegacy.usecase

import com.mimeza.fromm.domain.chat.usecases.ChatRoomEffect
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesParam
import com.mimeza.fromm.domain.chat.usecases.RestoreEntireMessagesUseCase
import com.mimeza.fromm.fan.manager.ChatManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Saves all of the star's room's previous messages on this device (the older chat's settings), as
 * the newer room's restore does, and emits whether they all are now saved; the room's list then
 * reads its newest messages again.
 */
class PreviousMessageUseCase(
    private val restoreEntireMessagesUseCase: RestoreEntireMessagesUseCase,
    private val chatManager: ChatManager,
) {
    operator fun invoke(starId: String): Flow<Boolean> = flow {
        val room = chatManager.openChatRoom(starId)
        val saved = restoreEntireMessagesUseCase(RestoreEntireMessagesParam(room.hostChatRoomId)) == ChatRoomEffect.Successful
        if (saved) chatManager.loadMessages(starId)
        emit(saved)
    }
}
