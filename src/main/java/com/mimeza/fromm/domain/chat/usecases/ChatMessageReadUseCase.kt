package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ArtiChatMessage
import com.mimeza.fromm.core.model.chat.SendingChatMessage
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.fan.exceptions.ChatException

/** The artist's message, sent as [artistId] in the room, mentioning the fan [mentionedUserId]'s reply. */
data class SendMessageRequest(
    val message: SendingChatMessage,
    val artistId: String,
    val hostChatRoomId: String,
    val isImportant: Boolean,
    val mentionedUserId: String,
)

sealed interface SendResult {
    data class Success(val message: ArtiChatMessage) : SendResult
    data object Failure : SendResult
    data object Blocked : SendResult
    data object Restricted : SendResult
    data object MentionedMessageDeleted : SendResult
    data object MentionedMessageUnavailable : SendResult
}

/** Sends the artist's mention of a reply; the server's refusals become results, other errors propagate. */
class ChatMessageReadUseCase(private val chatMessageRepository: ChatMessageRepository) {
    suspend operator fun invoke(request: SendMessageRequest): SendResult = try {
        val m = request.message
        SendResult.Success(
            chatMessageRepository.sendArtiChatMessage(
                m.messageId, request.artistId, m.text, request.hostChatRoomId, "", request.isImportant, null,
                m.emoticon?.id.orEmpty(), request.mentionedUserId, m.mentionedMessageId,
            )
        )
    } catch (e: ChatException) {
        when (e) {
            ChatException.ForbiddenSendTime -> SendResult.Restricted
            ChatException.InvalidMentionedMessage -> SendResult.MentionedMessageDeleted
            is ChatException.ForbiddenContent -> SendResult.Blocked
            ChatException.InvalidEmoticon -> SendResult.Failure
            else -> throw e
        }
    }
}
