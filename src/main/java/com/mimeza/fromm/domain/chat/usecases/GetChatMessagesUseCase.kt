package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ArtiChatMessage
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import java.util.Date

sealed interface GetChatMessagesParams {
    /** The artist messages of a page before and after [date] (inclusive). */
    data class Around(val chatRoomId: String, val date: Date) : GetChatMessagesParams
    /** The artist messages after [startDate] and before [endDate]; a null bound is open (one of them is set). */
    data class Between(val chatRoomId: String, val startDate: Date?, val endDate: Date?) : GetChatMessagesParams
}

data class ChatMessagesResult(val messages: List<ArtiChatMessage>)

/** Reads the artist messages of a room from the stored messages, oldest first. */
class GetChatMessagesUseCase(private val chatMessageRepository: ChatMessageRepository) {
    suspend operator fun invoke(params: GetChatMessagesParams): ChatMessagesResult {
        // The repository's interval is (room, inclusive, before, after, limit, artist messages only).
        val messages = when (params) {
            is GetChatMessagesParams.Around ->
                chatMessageRepository.getMessagesByOpenInterval(params.chatRoomId, true, params.date.time, null, PAGE, true, false) +
                    chatMessageRepository.getMessagesByOpenInterval(params.chatRoomId, false, null, params.date.time, PAGE, true, false)
            is GetChatMessagesParams.Between ->
                chatMessageRepository.getMessagesByOpenInterval(params.chatRoomId, false, params.endDate?.time, params.startDate?.time, PAGE, true, false)
        }
        return ChatMessagesResult(messages.filterIsInstance<ArtiChatMessage>().distinctBy { it.messageId }.sortedBy { it.createdAt })
    }

    private companion object {
        const val PAGE = 20
    }
}
