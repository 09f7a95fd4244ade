package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

/**
 * A manual refresh: friends and chat rooms are loaded from the server whatever is cached, which
 * puts the fresh lists in the cache that the following sync reads.
 */
class RefreshFriendUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    suspend operator fun invoke() {
        chatRoomRepository.getFriendsAndChatRooms(isSan = true)
    }
}
