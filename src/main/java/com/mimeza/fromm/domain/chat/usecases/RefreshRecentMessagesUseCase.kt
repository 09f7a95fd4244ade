package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import java.util.Date

/** Brings the room's newest messages from the server into the store again; returns how many came. */
class RefreshRecentMessagesUseCase(
    private val chatMessageRepository: ChatMessageRepository,
) {
    suspend operator fun invoke(chatRoomId: String): Int =
        chatMessageRepository.fetchMessagesWithMetadata(PAGE, chatRoomId, null, Date()).second

    private companion object {
        const val PAGE = 100
    }
}
