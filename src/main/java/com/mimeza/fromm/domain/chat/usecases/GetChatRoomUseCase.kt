package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.ChatChanges
import app.chat.model.ChatRoomDetail
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** The room to enter: its host room, and its own id (null: looked up through the host room). */
data class ChatPredicate(val hostChatRoomId: String, val chatRoomId: String?)

/** The room entered: its detail, whether the room's messages are all stored, and the chat's changes that touch it. */
data class ChatRoomEntered(
    val chatRoomDetail: ChatRoomDetail,
    val isAllMessagesSaved: Boolean,
    val messageUpdates: Flow<ChatChanges>,
)

/** Enters a room of the artist's: the room's detail and the stream of its message changes. */
class GetChatRoomUseCase(
    private val chatRoomRepository: ChatRoomRepository,
    private val chatMessageRepository: ChatMessageRepository,
    private val chatCoreRepository: ChatCoreRepository,
) {
    suspend operator fun invoke(predicate: ChatPredicate): ChatRoomEntered {
        val chatRoomId = predicate.chatRoomId?.takeIf { it.isNotEmpty() }
            ?: chatRoomRepository.getChatRoomId(predicate.hostChatRoomId)
            ?: throw com.mimeza.fromm.domain.fan.exceptions.ChatException.ChatRoomNotFound
        val detail = chatRoomRepository.getChatRoomDetail(chatRoomId)
        // The room's newest messages come from the server into the store before the room shows them.
        if (chatMessageRepository.getMessagesByLimit(detail.hostChatRoomId, false, 1).isEmpty()) {
            chatMessageRepository.fetchMessagesWithMetadata(PAGE, detail.hostChatRoomId, null, java.util.Date())
        }
        val updates = chatCoreRepository.observeChatStream().filter { changes ->
            detail.hostChatRoomId in changes.added || detail.hostChatRoomId in changes.deleted || detail.hostChatRoomId in changes.updated
        }
        return ChatRoomEntered(detail, chatRoomRepository.getIsAllMessagesSaved(detail.hostChatRoomId), updates)
    }

    private companion object {
        const val PAGE = 100
    }
}
