/*
 * Connects the chat core for any user level and picks the rooms to subscribe to from that level.
 * Fans get every room whose host is anything but NOT_FRIEND, while artists and managers get the
 * rooms listed for their level. The caller's RefreshParam decides whether the connection is a
 * refresh, and the current epoch milliseconds go in as garbage.
 */
package com.mimeza.fromm.domain.chat.usecases

import com.mimeza.fromm.core.model.chat.ChatUserLevel
import app.chat.model.Host
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import com.mimeza.fromm.domain.chat.repositories.ChatRoomRepository
import java.util.Date

class ConnectChatUseCase(
    private val chatCoreRepository: ChatCoreRepository,
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(parameter: RefreshParam){
        val user = chatRoomRepository.getChatUser()
        // This when is an expression with no else branch, so it must cover every level, and a new
        // ChatUserLevel needs its own branch here.
        val hostChatRoomIds = when (user.level) {
            ChatUserLevel.FAN -> {
                chatRoomRepository
                    .getFriendsAndChatRooms()
                    .chatRooms
                    .filter { it.host.relationship != Host.Relationship.NOT_FRIEND }
                    .map { it.hostChatRoomId }
            }

            ChatUserLevel.ARTI, ChatUserLevel.MANAGER -> {
                chatRoomRepository
                    .getChatRooms(user.level)
                    .map { it.hostChatRoomId }
            }
        }
        val timestamp = Date().time
        chatCoreRepository.connect(
            isRefresh = parameter.isRefresh,
            garbage = timestamp,
            chatUser = user,
            hostChatRoomIds = ArrayList(hostChatRoomIds)
        )
    }
}
