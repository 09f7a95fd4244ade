package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

/** Looks up the chat room id of a host's chat room (null when the room is not known). */
class ObserveChatUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    data class Result(val chatRoomId: String?)

    suspend operator fun invoke(param: ChatRoomParams): Result =
        Result(chatRoomRepository.getChatRoomId(param.hostChatRoomId))
}
