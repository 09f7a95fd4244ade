package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

/** The room whose stored history is asked about. */
data class EntireMessageParam(val chatRoomId: String, val hostChatRoomId: String)

/** Whether every message of the room is stored on the device (a restore finished for it). */
class EntireMessageUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    suspend operator fun invoke(param: EntireMessageParam): Boolean =
        chatRoomRepository.getIsAllMessagesSaved(param.hostChatRoomId.ifEmpty { param.chatRoomId })
}
