package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ChatMessage3
import chat.divider.DividerInserter
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import java.util.Date

class GetMessagesUseCase(
    private val chatMessageRepository: ChatMessageRepository,
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(request: GetMessagesRequest): MessagesResult {
        val chatRoomId = request.chatRoomId
        val isAllMessagesSaved = chatRoomRepository.getIsAllMessagesSaved(chatRoomId)
        val messages = fetchMessagesByRequest(request).toMutableList()
        // Remote fetch runs only when loading more and the local read came back empty. A first
        // load never hits the network here.
        if (request.shouldLoadMore && messages.isEmpty()) {
            // With no request date, the fetched range is anchored at the current time.
            val date = request.date ?: Date()
            // Nothing found locally: fetch this range, then read it again
            chatMessageRepository.fetchMessagesWithMetadata(
                limit = 100,
                chatRoomId = chatRoomId,
                messageId = null,
                date = date
            )
            messages.addAll(fetchMessagesByRequest(request))
        }
        val dividerInserter = DividerInserter(
            initialMessages = messages,
            chatRoomId = chatRoomId,
        )
        // Both queries return newest first (timeAscending = false), so sort by sortKey before
        // dividers are placed.
        dividerInserter.messages = messages.sortedBy { it.sortKey }
        val earliestMessage = null
        dividerInserter.insertDividers(earliestMessage)
        // Only a first load adds the no-more-messages and notice dividers; load-more pages skip
        // them.
        if (!request.shouldLoadMore) {
            // Assumes the room holds at least one message, since first() throws on an empty list.
            val latestMessage = chatMessageRepository.getMessagesByLimit(
                hostChatRoomId = chatRoomId,
                timeAscending = false,
                limit = 1
            ).first()
            val chatRoom = chatRoomRepository.getChatRoomDetail(chatRoomId = request.hostChatRoomId)
            dividerInserter.addNoMoreMessagesDivider(
                latestMessage = latestMessage,
                isAllMessagesSaved = isAllMessagesSaved,
                isNoticeDividerIncluded = chatRoom.host.isAdmin
            )
        }
        val messagesWithDivider = dividerInserter.messages
        // Hidden messages are dropped after dividers are inserted, so divider placement still sees
        // them.
        val visibleMessagesWithDivider = messagesWithDivider.filter { !it.isHidden }
        return MessagesResult(visibleMessagesWithDivider)
    }

    private suspend fun fetchMessagesByRequest(request: GetMessagesRequest): List<ChatMessage3> {
        return when (request) {
            is GetMessagesByIdRequest -> {
                // Closed interval from before to after, capped at 100 messages.
                chatMessageRepository.getMessagesByClosedInterval(
                    hostChatRoomId = request.hostChatRoomId,
                    fromTimestamp = request.before.time,
                    toTimestamp = request.after.time,
                    limit = 100,
                    timeAscending = false
                )
            }

            is GetMessagesByTimeRequest -> {
                // A null date passes a null fromTimestamp to the open-interval query.
                chatMessageRepository.getMessagesByOpenInterval(
                    hostChatRoomId = request.hostChatRoomId,
                    timeAscending = false,
                    fromTimestamp = request.date?.time,
                    textQuery = null,
                    limit = 100
                )
            }
        }
    }
}
