/*
 * Builds the list a chat room shows. It reads a page from local storage by id range or by time,
 * and fetches from the network once when a load-more page comes back empty. DividerInserter then
 * places dividers into the newest-first list, and on a first load it may add a no-more-messages
 * divider. Hidden entries are dropped before the list is returned in a MessagesResult.
 */
package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ChatMessage3
import app.chat.model.Hidden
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
        // Only used for the no-more-messages divider, which is added only on calls that are not
        // load-more.
        val isAllMessagesSaved = chatRoomRepository.getIsAllMessagesSaved(chatRoomId)
        val messages = fetchMessagesByRequest(request).toMutableList()
        // The network is used only by a load-more request whose local page is empty; the second
        // read can still come back empty.
        if (request.shouldLoadMore && messages.isEmpty()) {
            val date = request.date ?: Date()
            // Nothing found locally: fetch this range, then read it again
            chatMessageRepository.fetchMessagesWithMetadata(
                limit = 100,
                chatRoomId = chatRoomId,
                date = null,
                today = date
            )
            messages.addAll(fetchMessagesByRequest(request))
        }
        val dividerInserter = DividerInserter(
            originalMessages = messages,
            hostChatRoomId = chatRoomId,
        )
        // Both queries return newest first, and so must the list the dividers are placed in.
        dividerInserter.messages = messages.sortedByDescending { it.createdAt }
        val earliestMessage = null
        dividerInserter.insertDividers(earliestMessage)
        if (!request.shouldLoadMore) {
            // The room's oldest stored message: the divider comes when the page reaches it and the
            // store holds all the room's messages.
            val firstMessage = chatMessageRepository.getMessagesByLimit(
                chatRoomId = request.hostChatRoomId,
                isX = false,
                limit = 1
            ).firstOrNull()
            // hasMore stays true while the store lacks some of the room's messages; loadingOlder
            // is always false here, since this branch runs only when shouldLoadMore is false.
            dividerInserter.addNoMoreMessagesDivider(
                firstMessage = firstMessage,
                hasMore = !isAllMessagesSaved,
                loadingOlder = request.shouldLoadMore
            )
        }
        val messagesWithDivider = dividerInserter.messages
        // Filtering comes after divider insertion, so DividerInserter works on a list that still
        // holds Hidden entries.
        val visibleMessagesWithDivider = messagesWithDivider.filter { it !is Hidden }
        return MessagesResult(ArrayList(visibleMessagesWithDivider))
    }

    /**
     * By-id requests read the closed range from before to after with isX true, and by-time
     * requests read an open range with isX false; each returns at most 100 messages.
     */
    private suspend fun fetchMessagesByRequest(request: GetMessagesRequest): List<ChatMessage3> {
        return when (request) {
            is GetMessagesByIdRequest -> {
                chatMessageRepository.getMessagesByClosedInterval(
                    chatRoomId = request.hostChatRoomId,
                    from = request.before.time,
                    to = request.after.time,
                    limit = 100,
                    isX = true
                )
            }

            is GetMessagesByTimeRequest -> {
                // Messages before the date, newest first; with no date, the newest ones.
                chatMessageRepository.getMessagesByOpenInterval(
                    chatRoomId = request.hostChatRoomId,
                    isX = false,
                    from = request.date?.time ?: Long.MAX_VALUE,
                    to = null,
                    limit = 100,
                    artiOption = false,
                    fanOption = false
                )
            }
        }
    }
}
