package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.MessageCard
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository

data class DeleteReplyParams(val hostChatRoomId: String, val message: MessageCard)

/** Deletes a fan's reply in a room. */
class ChatRoomSettingsUseCase(private val chatMessageRepository: ChatMessageRepository) {
    suspend operator fun invoke(params: DeleteReplyParams) =
        // The third argument is the writer's user type (the API's query); replies are fans'.
        chatMessageRepository.deleteChatMessage(params.hostChatRoomId, params.message.messageId, "fan")
}
