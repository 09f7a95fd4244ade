package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.MessageCard
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import java.util.Date

/** A page of the fans' replies to one artist message, from [fromDate] back. */
data class GetRepliesParams(val hostChatRoomId: String, val starChatId: String, val fromDate: Date)

sealed interface GetRepliesResult {
    data object NoMoreReplies : GetRepliesResult
    data class Success(val replies: List<MessageCard>) : GetRepliesResult
}

/** Loads the replies to an artist message from the server, a page at a time. */
class ChatRoomLoadMessages(private val chatMessageRepository: ChatMessageRepository) {
    suspend operator fun invoke(params: GetRepliesParams): GetRepliesResult {
        // The repository takes the room first (its path order: room, then message).
        // The repository takes the room first, then the message (the API path order).
        val replies = chatMessageRepository.getRepliesById(params.hostChatRoomId, params.starChatId, params.fromDate, PAGE)
        return if (replies.isEmpty()) GetRepliesResult.NoMoreReplies else GetRepliesResult.Success(replies)
    }

    private companion object {
        const val PAGE = 30
    }
}
