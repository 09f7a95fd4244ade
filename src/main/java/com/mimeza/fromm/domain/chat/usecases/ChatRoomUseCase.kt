package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.domain.fan.exceptions.ChatException

/** A chat room by its id, or by its host room's id when the room id is not known yet. */
data class ChatRoomParam(val chatRoomId: String?, val hostChatRoomId: String)

data class ChatRoomDetailResult(val chatRoomDetail: ChatRoomDetail)

/** Loads a chat room's detail; a host room with no known room throws ChatRoomNotFound. */
class ChatRoomUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    suspend operator fun invoke(param: ChatRoomParam): ChatRoomDetailResult {
        val chatRoomId = param.chatRoomId
            ?: chatRoomRepository.getChatRoomId(param.hostChatRoomId)
            ?: throw ChatException.ChatRoomNotFound
        return ChatRoomDetailResult(chatRoomRepository.getChatRoomDetail(chatRoomId))
    }
}
