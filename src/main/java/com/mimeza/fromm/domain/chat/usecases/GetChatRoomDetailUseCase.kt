package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import com.mimeza.fromm.domain.fan.exceptions.ChatException

/**
 * A fan room's detail for its settings: the server's detail with what the device keeps for the
 * room (whether all its messages are stored, whether the list shows only the fan's mentions).
 * An empty [chatRoomId] is looked up through the host room.
 */
class GetChatRoomDetailUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    suspend operator fun invoke(chatRoomId: String, hostChatRoomId: String): ChatRoomDetail {
        val id = chatRoomId.ifEmpty { null }
            ?: chatRoomRepository.getChatRoomId(hostChatRoomId)
            ?: throw ChatException.ChatRoomNotFound
        val detail = chatRoomRepository.getChatRoomDetail(id)
        return detail.copy(
            isAllMessageSaved = chatRoomRepository.getIsAllMessagesSaved(detail.hostChatRoomId),
            showOnlyMyMention = chatRoomRepository.getChatRoomShowOnlyMyMention(detail.hostChatRoomId),
        )
    }
}
