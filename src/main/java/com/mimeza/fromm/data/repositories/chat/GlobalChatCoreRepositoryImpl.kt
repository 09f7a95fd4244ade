package com.mimeza.fromm.data.repositories.chat

import app.chat.model.ChatChanges
import app.chat.model.ChatUser
import com.mimeza.fromm.core.model.chat.ChatUserLevel
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.firebase.FirestoreService
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Date

/**
 * The chat core outside China, over Firestore: FirestoreService streams the rooms' messages, and the
 * documents it fetches reach the store through its snapshot listener (ChatMessageRepositoryImpl), so
 * both must share one FirestoreService. Firebase sign-in is done by the log-in flow.
 */
internal class GlobalChatCoreRepositoryImpl(
    private val dbDataSource: FanDbDataSource,
    private val cacheDataSource: ApiCacheDataSource,
    private val fanPreferenceDataSource: FanSessionPreferenceDataSource,
    private val firestoreService: FirestoreService,
) : ChatCoreRepository {

    override fun observeChatStream(): Flow<ChatChanges> = flow {
        firestoreService.messages.collect(ChatDocumentChangeMapper(this))
    }

    // As over MQTT, endDate is the page size; the messages from startDate on are fetched.
    override suspend fun fetchMessages(hostChatRoomId: String, chatUser: ChatUser, startDate: Long?, endDate: Long?) =
        firestoreService.fetchMessages(
            hostChatRoomId, chatUser.id, chatUser.databaseId,
            after = startDate, limit = endDate, isFan = chatUser.level == ChatUserLevel.FAN,
        )

    override suspend fun fetchDeletedMessagesByHost(hostChatRoomId: String, messageIdMax: Int) {
        if (cacheDataSource.userLevel != UserLevel.FAN) return
        val lastDeletedCheckedAt = dbDataSource.getChatRoomEntity(hostChatRoomId)?.lastDeletedCheckedAt ?: 0L
        firestoreService.fetchDeletedMessagesByHost(hostChatRoomId, messageIdMax, lastDeletedCheckedAt)
        dbDataSource.updateLastDeletedCheckedAt(hostChatRoomId, Date().time)
    }

    override suspend fun updateLastJoinedAt(hostChatRoomId: String, userId: String, lastJoinedAt: Date, syncToServer: Boolean) {
        runCatching {
            if (cacheDataSource.userLevel == UserLevel.FAN) dbDataSource.updateLastJoinedAt(hostChatRoomId, lastJoinedAt.time)
            if (syncToServer) firestoreService.updateLastJoinedAt(hostChatRoomId, userId, lastJoinedAt)
        }
    }

    // garbage is the connect time: only changes after it stream in. A reconnect replaces the listeners.
    override suspend fun connect(isRefresh: Boolean, garbage: Long, chatUser: ChatUser, hostChatRoomIds: ArrayList<String>) =
        firestoreService.connect(garbage, chatUser.id, chatUser.databaseId, hostChatRoomIds, chatUser.level == ChatUserLevel.FAN)

    override fun disconnect() = firestoreService.disconnect()

    override suspend fun setChatDisconnectedTime(time: Long?) = fanPreferenceDataSource.setChatDisconnectedTime(time)

    override suspend fun getChatDisconnectedTime(): Long? = fanPreferenceDataSource.getChatDisconnectedTime()

    override suspend fun fetchUsersMeta(hostChatRoomId: String) {
        if (cacheDataSource.userLevel != UserLevel.FAN) throw ChatException.UserLevelIsNull
        if (!dbDataSource.hasMissingLastJoinedAt()) return
        firestoreService.getUsersMeta(fanPreferenceDataSource.userId).forEach { meta ->
            meta.lastJoinedAt?.let { dbDataSource.updateLastJoinedAt(meta.hostChatRoomId, it.time) }
        }
    }
}
