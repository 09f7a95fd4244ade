package com.mimeza.fromm.domain.chat.usecases

import app.chat.model.Host
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

/**
 * After a best-friend welcome push: the app needs a refresh when its chat rooms do not yet show
 * the room's artist as a best friend (or do not hold the room at all).
 */
class ChatRefreshUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    suspend fun refresh(request: RefreshRequest): RefreshResult {
        val relationship = chatRoomRepository.getFriendsAndChatRooms(isSan = false, isInitial = false, isSync = false)
            .chatRooms
            .firstOrNull { it.hostChatRoomId == request.hostChatRoomId }
            ?.host
            ?.relationship
        return RefreshResult(relationship != Host.Relationship.BEST_FRIEND)
    }
}
