/*
 * Hands a reply report to the chat message repository and returns whatever that repository call
 * returns.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository

data class ReportReplyParams(val hostChatRoomId: String, val messageId: String)

/** Reports a fan's reply in a room. */
class ChatUserLevelUseCase(private val chatMessageRepository: ChatMessageRepository) {
    /**
     * Both ids go to the repository unchanged, the room first.
     */
    suspend operator fun invoke(params: ReportReplyParams) =
        chatMessageRepository.reportChatMessage(params.hostChatRoomId, params.messageId)
}
