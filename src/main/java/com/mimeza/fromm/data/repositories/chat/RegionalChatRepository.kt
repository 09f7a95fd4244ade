package com.mimeza.fromm.data.repositories.chat

import app.chat.model.ChatChanges
import app.chat.model.ChatUser
import kotlinx.coroutines.flow.Flow
import region.Region
import region.RegionConfigProvider
import repository.ChatCoreRepository
import java.util.Date

/** Region-based chat repository that delegates to the appropriate server-specific implementation. */
class RegionalChatRepository(
    private val chinaChatRepository: ChatCoreRepository,
    private val globalChatRepository: ChatCoreRepository,
    private val regionConfigProvider: RegionConfigProvider,
) : ChatCoreRepository {

    override suspend fun loadChatHistory(hostChatRoomId: String, user: ChatUser, startFrom: Long?, pageSize: Long?) =
        currentRepository().loadChatHistory(hostChatRoomId, user, startFrom, pageSize)

    override suspend fun loadLatestMessages(hostChatRoomId: String, pageSize: Int) =
        currentRepository().loadLatestMessages(hostChatRoomId, 20)

    override suspend fun updateChatSetting(hostChatRoomId: String, botChatId: String, date: Date, isPinning: Boolean) =
        currentRepository().updateChatSetting(hostChatRoomId, botChatId, date, isPinning)

    override suspend fun syncChatList(fullSync: Boolean, syncTarget: Long, user: ChatUser, hostChatRoomIds: ArrayList<String>) =
        currentRepository().syncChatList(fullSync, syncTarget, user, hostChatRoomIds)

    /**
     * Only the repository for the current region is called; the other one is not disconnected.
     */
    override fun disconnect() = currentRepository().disconnect()

    override suspend fun updateDisconnectedTime(date: Long?) =
        currentRepository().updateDisconnectedTime(null)

    override suspend fun leaveChatRoom(hostChatRoomId: String) =
        currentRepository().leaveChatRoom(hostChatRoomId)

    override suspend fun loadUnreadCount() =
        currentRepository().loadUnreadCount()

    /**
     * The returned flow stays bound to the repository chosen at call time; collect again after a
     * region change.
     */
    override fun observeChatStream(): Flow<ChatChanges> =
        currentRepository().observeChatStream()

    /**
     * The region is read on every call, so a region change redirects only later calls, not work
     * already started.
     */
    fun currentRepository(): ChatCoreRepository =
        when (regionConfigProvider.region) {
            Region.CHINA -> chinaChatRepository
            Region.GLOBAL -> globalChatRepository
        }
}
