package com.mimeza.fromm.domain.chat.repositories

import app.chat.model.ChatChanges
import app.chat.model.ChatUser
import kotlinx.coroutines.flow.Flow
import java.util.Date

/** The live chat connection: connecting to the rooms' stream, the changes it brings, and the room data fetched beside it. */
interface ChatCoreRepository {
    suspend fun fetchMessages(hostChatRoomId: String, chatUser: ChatUser, startDate: Long?, endDate: Long?)

    suspend fun fetchDeletedMessagesByHost(hostChatRoomId: String, messageIdMax: Int)

    suspend fun updateLastJoinedAt(hostChatRoomId: String, userId: String, lastJoinedAt: Date, syncToServer: Boolean)

    suspend fun connect(isRefresh: Boolean, garbage: Long, chatUser: ChatUser, hostChatRoomIds: ArrayList<String>)

    fun disconnect()

    suspend fun setChatDisconnectedTime(time: Long?)

    suspend fun fetchUsersMeta(hostChatRoomId: String)

    suspend fun getChatDisconnectedTime(): Long?

    fun observeChatStream(): Flow<ChatChanges>

    /** The fan's favourite artists the chat server follows for the fan (null: as the server keeps them). The MQTT chat has none: nothing to update there. */
    suspend fun updateFavoriteArtists(artistIds: List<String>?) {}
}
