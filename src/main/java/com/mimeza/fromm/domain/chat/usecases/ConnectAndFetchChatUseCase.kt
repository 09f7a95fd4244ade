/*
 * Connects a fan to the realtime chat and then loads one room's recent messages into local
 * storage. Users of any other level cause no work. The connection subscribes to every room whose
 * host is not NOT_FRIEND, and it is always a refresh. The message fetch for the requested room
 * runs only after the suspending connect call has returned.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.core.model.chat.ChatUserLevel
import app.chat.model.Host
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import com.mimeza.fromm.domain.chat.repositories.ChatMessageRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import java.util.Date

class ConnectAndFetchChatUseCase(
    private val chatCoreRepository: ChatCoreRepository,
    private val chatMessageRepository: ChatMessageRepository,
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(request: HostChatRoomParam){
        val user = chatRoomRepository.getChatUser()
        // Artists and managers are not handled here, so the call returns without connecting or
        // fetching.
        if (user.level != ChatUserLevel.FAN) {
            return
        }
        val hostChatRoomIds = chatRoomRepository
            .getFriendsAndChatRooms()
            .chatRooms
            .filter { it.host.relationship != Host.Relationship.NOT_FRIEND }
            .map { it.hostChatRoomId }
        val timestamp = Date().time
        chatCoreRepository.connect(
            isRefresh = true,
            garbage = timestamp,
            chatUser = user,
            hostChatRoomIds = ArrayList(hostChatRoomIds)
        )
        // The room's messages since the fan last joined it (the newest page when never joined)
        // come into the store the room reads.
        chatMessageRepository.fetchMessagesWithMetadata(
            100, request.hostChatRoomId, chatRoomRepository.getLastJoinedAt(request.hostChatRoomId), Date()
        )
    }
}
