package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ArtiChatMessage
import com.mimeza.fromm.core.model.chat.SendingChatMessage
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.fan.exceptions.ChatException

/** The artist's text message in room [chatRoomId] (of [hostChatRoomId]), mentioning the reply the message names. */
data class SendMessageRequest(
    val message: SendingChatMessage,
    val chatRoomId: String,
    val hostChatRoomId: String,
    val hasNick: Boolean,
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
        // The repository's arguments go in the request's order: type, code, chat room, (path: host
        // room), content, hasNick, running time, thumbnail, mentioned message, emoticon item.
        SendResult.Success(
            chatMessageRepository.sendArtiChatMessage(
                "text", m.messageId, request.chatRoomId, request.hostChatRoomId, m.text, request.hasNick, null,
                "", m.mentionedMessageId, m.emoticon?.id.orEmpty(),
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
