/*
 * Loads friends and chat rooms from the chat room repository, passing the ignoreCache, useStartApi
 * and useSync flags through unchanged, and wraps the outcome.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository

class GetFriendsAndChatRoomsUseCase(
    private val chatRoomRepository: ChatRoomRepository,
) {
    suspend operator fun invoke(param: ChatLoadParam): FriendsAndChatRoomsResult {
        val friendsAndChatRooms = chatRoomRepository
            .getFriendsAndChatRooms(param.ignoreCache, param.useStartApi, param.useSync)
        return FriendsAndChatRoomsResult(friendsAndChatRooms)
    }
}
