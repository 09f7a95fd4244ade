/*
 * Implements ChatCoreRepository by forwarding every call unchanged to one of two backing
 * repositories, picked by currentRepository from the region reported at call time. Because the
 * region is read again on each call, a region change between calls sends later calls, including
 * disconnect, to a different implementation than the one that connected. The flow returned by
 * observeChatStream stays bound to whichever repository was chosen when it was requested.
 */
package com.mimeza.fromm.data.repositories.chat

import app.chat.model.ChatChanges
import app.chat.model.ChatUser
import kotlinx.coroutines.flow.Flow
import region.Region
import region.RegionConfigProvider
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import java.util.Date

/** Region-based chat repository that delegates to the appropriate server-specific implementation. */
class RegionalChatRepository(
    private val chinaChatRepository: ChatCoreRepository,
    private val globalChatRepository: ChatCoreRepository,
    private val regionConfigProvider: RegionConfigProvider,
) : ChatCoreRepository {

    override suspend fun fetchMessages(hostChatRoomId: String, chatUser: ChatUser, startDate: Long?, endDate: Long?) =
        currentRepository().fetchMessages(hostChatRoomId, chatUser, startDate, endDate)

    override suspend fun fetchDeletedMessagesByHost(hostChatRoomId: String, messageIdMax: Int) =
        currentRepository().fetchDeletedMessagesByHost(hostChatRoomId, messageIdMax)

    override suspend fun updateLastJoinedAt(hostChatRoomId: String, userId: String, lastJoinedAt: Date, syncToServer: Boolean) =
        currentRepository().updateLastJoinedAt(hostChatRoomId, userId, lastJoinedAt, syncToServer)

    /**
     * Parameters pass through untouched; which implementation receives the room ids depends only
     * on the region at this moment.
     */
    override suspend fun connect(isRefresh: Boolean, garbage: Long, chatUser: ChatUser, hostChatRoomIds: ArrayList<String>) =
        currentRepository().connect(isRefresh, garbage, chatUser, hostChatRoomIds)

    override fun disconnect() = currentRepository().disconnect()

    override suspend fun setChatDisconnectedTime(time: Long?) =
        currentRepository().setChatDisconnectedTime(time)

    override suspend fun fetchUsersMeta(hostChatRoomId: String) =
        currentRepository().fetchUsersMeta(hostChatRoomId)

    override suspend fun getChatDisconnectedTime() =
        currentRepository().getChatDisconnectedTime()

    override suspend fun updateFavoriteArtists(artistIds: List<String>?) =
        currentRepository().updateFavoriteArtists(artistIds)

    override fun observeChatStream(): Flow<ChatChanges> =
        currentRepository().observeChatStream()

    /**
     * The when is an expression covering Region.CHINA and Region.GLOBAL, so any new Region value
     * stops compilation until a branch is added here.
     */
    fun currentRepository(): ChatCoreRepository =
        when (regionConfigProvider.region) {
            Region.CHINA -> chinaChatRepository
            Region.GLOBAL -> globalChatRepository
        }
}
