/*
 * Keeps a fan's chat in sync by moving data between a REST API, a local database, session
 * preferences and an MQTT broker. connect fetches or refreshes a chat token, connects to the
 * broker and subscribes to one "chat/<roomId>" topic per room. It keeps those topics in a mutable
 * field so that a later refresh can unsubscribe them first. observeChatStream turns broker JSON
 * payloads into ChatChanges. The fetch methods write messages, deletions and last-joined times to
 * the database, and skip or throw when the cached user level is not FAN.
 */
package com.mimeza.fromm.data.repositories.chat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.core.model.exceptions.AppExceptionFactory
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import com.mimeza.fromm.data.datasource.datastore.FanSessionPreferenceDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import com.mimeza.fromm.data.datasource.mqtt.service.ChatMqttService
import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.data.datasource.network.body.ChatTokenBody
import com.mimeza.fromm.data.datasource.network.body.MessagesError
import com.mimeza.fromm.data.datasource.network.body.UserMetaError
import com.mimeza.fromm.data.datasource.network.cache.ApiCacheDataSource
import com.mimeza.fromm.data.datasource.network.cache.UserLevel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.domain.chat.repositories.ChatCoreRepository
import app.chat.model.ChatChanges
import app.chat.model.ChatMessage3
import app.chat.model.ChatMessageArtiSnapshot
import app.chat.model.ChatUser
import app.mapper.ChatMessageMapper
import converter.toMessageEntity
import app.sync.model.ErrorReporter
import app.sync.model.MqttError
import util.toIsoString
import org.json.JSONObject

import java.util.Date

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ChinaChatCoreRepositoryImpl(
    private val appApiService: AppApiService,
    private val dbDataSource: FanDbDataSource,
    private val cacheDataSource: ApiCacheDataSource,
    private val fanPreferenceDataSource: FanSessionPreferenceDataSource,
    private val mqttService: ChatMqttService,
    private val diagnosticsLogger: ErrorReporter
) : ChatCoreRepository {
    /**
     * Holds the topics subscribed by the latest connect call. It starts empty, so the first
     * refresh unsubscribes nothing.
     */
    private var topics: List<String> = emptyList()

    init {
        // This scope belongs to no caller, so it lives as long as the collection runs. The stored
        // disconnect time is cleared once per repository instance before lost-connection events
        // are collected.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            fanPreferenceDataSource.setChatDisconnectedTime(null)
            mqttService.connectionLost.collect(DisconnectedTimeCollector(this@ChinaChatCoreRepositoryImpl))
        }
    }

    /**
     * The repository itself is handed to DisconnectedTimeCollector and ChatSyncStreamMapper, so
     * these public members can be reached through it.
     */
    val sessionPreference: FanSessionPreferenceDataSource get() = fanPreferenceDataSource

    suspend fun updateDisconnectedTime(time: Long) = fanPreferenceDataSource.setChatDisconnectedTime(time)

    companion object{
        // Yields a token only for a non-null response that reports success and carries a body with
        // a token. A failed response and a successful one with null data both give null.
        private fun extractChatToken(response: ApiResponse<ChatTokenBody>?): String? {
            return response
                ?.takeIf { it.success }
                ?.let { it.data as ChatTokenBody? }
                ?.token
        }
    }

    suspend fun mapToDeletedChatMessage(
        hostChatRoomId: String,
        messageId: String
    ): List<ChatMessage3> {
        val deletedMessage = dbDataSource.getDeletedMessage(
            hostChatRoomId,
            messageId
        )
        // Returns one snapshot when the database has the message and its deletedAt is set. A
        // missing record or a null deletedAt gives an empty list.
        return deletedMessage
            ?.takeIf { it.deletedAt != null }
            ?.let { model ->
                listOf(
                    ChatMessageArtiSnapshot(
                        model.id,
                        model.hostChatRoomId,
                        Date(model.createdAt),
                        null,
                        model.deletedAt!!
                    )
                )
            }
            .orEmpty()
    }

    // The broker's JSON payloads become ChatChanges one by one through ChatSyncStreamMapper.
    override fun observeChatStream(): Flow<ChatChanges> = flow {
        // Payloads that are not JSONObject are dropped. The mapper receives this flow's collector
        // and emits into it.
        mqttService.payload.filterIsInstance<JSONObject>()
            .collect(ChatSyncStreamMapper(this, this@ChinaChatCoreRepositoryImpl))
    }

    override suspend fun fetchMessages(
        hostChatRoomId: String,
        chatUser: ChatUser,
        startDate: Long?,
        endDate: Long?
    ) {
        // Non-FAN users return without error or network call.
        if (cacheDataSource.userLevel != UserLevel.FAN)
            return

        val startDateDTO = startDate?.let { time -> Date(time).toIsoString() }
        // The upper bound is always the current time, and endDate is used only as the count below.
        // Long-to-Int conversion keeps the low 32 bits, so values outside Int range wrap.
        val endDateDTO = Date().toIsoString()
        val countDTO = endDate?.toInt()

        val response =
            if (startDateDTO != null) {
                appApiService.getUnreadMessages(
                    hostChatRoomId,
                    startDateDTO,
                    endDateDTO,
                    countDTO
                )
            } else {
                // Example: startDate null and endDate 50 requests the 50 messages before now. With
                // both null, this throws before any request.
                if (countDTO == null) {
                    throw Exception("after or limit must be not null")
                }

                appApiService.getMessages(
                    hostChatRoomId,
                    null,
                    endDateDTO,
                    countDTO
                )
            }

        when (val r = response.toResult(MessagesError::convert)) {
            is ApiResult.Failure -> when (val err = r.error) {
                is MessagesError.UnExpectedError -> throw AppExceptionFactory.create(err.message)
            }

            is ApiResult.Success -> {
                val messages = r.data!!.messages

                // The level is read again after the suspended request, so if it changed meanwhile
                // nothing is saved.
                if (cacheDataSource.userLevel != UserLevel.FAN) {
                    return
                }

                // Messages whose entity conversion yields null are dropped rather than saved.
                val entities = messages
                    .map { ChatMessageMapper.toChatMessage(it, null).toMessageEntity() }
                    .filterNotNull()

                dbDataSource.saveMessages(entities, true)
            }
        }
    }

    override suspend fun fetchDeletedMessagesByHost(
        hostChatRoomId: String,
        messageIdMax: Int
    ) {
        if (cacheDataSource.userLevel != UserLevel.FAN)
            return

        val chatRoom = dbDataSource.getChatRoomEntity(hostChatRoomId)
        // A room missing from the database sends a null lower bound to the deleted-messages
        // request.
        val lastDeletedCheckedAtDTO =
            chatRoom?.let { model -> Date(model.lastDeletedCheckedAt).toIsoString() }

        val response =
            appApiService.getDeletedMessages(
                hostChatRoomId,
                lastDeletedCheckedAtDTO,
                messageIdMax
            )

        when (val r = response.toResult(MessagesError::convert)) {
            is ApiResult.Failure -> when (val err = r.error) {
                is MessagesError.UnExpectedError -> throw AppExceptionFactory.create(err.message)
            }

            is ApiResult.Success -> {
                r.data!!.messages.forEach { dto ->
                    dbDataSource.updateDeletedMessage(dto.deletedAt?.time, dto.hostChatRoomId, dto.messageId)
                }

                // The checkpoint moves to now only after every deletion has been written. If an
                // update throws, the old checkpoint stays and the same range is requested next
                // time.
                dbDataSource.updateLastDeletedCheckedAt(
                    hostChatRoomId,
                    Date().time
                )
            }
        }
    }

    override suspend fun updateLastJoinedAt(
        hostChatRoomId: String,
        userId: String,
        lastJoinedAt: Date,
        syncToServer: Boolean
    ) {
        // Failures are swallowed; the update is best effort.
        runCatching {
            // Only the local write depends on the user level. The server call below runs for any
            // level when syncToServer is true.
            if (cacheDataSource.userLevel == UserLevel.FAN) {
                dbDataSource.updateLastJoinedAt(hostChatRoomId, lastJoinedAt.time)
            }

            if (!syncToServer) {
                // runCatching is inline, so this return leaves updateLastJoinedAt itself.
                return
            }

            appApiService.updateLastJoinedAt(hostChatRoomId)
        }
    }

    override suspend fun connect(
        isRefresh: Boolean,
        garbage: Long,
        chatUser: ChatUser,
        hostChatRoomIds: ArrayList<String>
    ) {
        // A normal connect first asks for the existing token. If that yields none, it requests a
        // new one, so at most two token calls are made. A refresh asks for a new token once and
        // fails if it is missing.
        var response =
            if (isRefresh) {
                appApiService.updateMQTTChatToken()
            } else {
                appApiService.getMQTTChatToken()
            }

        var chatToken: String? = extractChatToken(response)

        // No stored token: request a fresh one.
        if (chatToken == null && !isRefresh) {
            response = appApiService.updateMQTTChatToken()
            chatToken = extractChatToken(response)
        }

        if (chatToken == null) {
            throw ChatException.ConnectionFailed
        }

        if (isRefresh) {
            // The old session is torn down before reconnecting. The coroutine waits for the
            // disconnect callback, and a disconnect error propagates and aborts the refresh.
            mqttService.unsubscribe(topics)
            suspendCancellableCoroutine<Unit> { cont ->
                mqttService.disconnect(
                    { cont.resume(Unit) },
                    { e -> cont.resumeWithException(e) }
                )
            }
        }

        // Topics are replaced before connecting, so a failed connect still leaves them as the set
        // to unsubscribe on the next refresh.
        topics = hostChatRoomIds.map { "chat/$it" }

        try {
            // The broker client identity joins the chat user id and the device UUID with an
            // underscore.
            val userAgent = "${chatUser.id}_${fanPreferenceDataSource.getDeviceUuid()}"

            mqttService.connect(
                userAgent,
                chatToken,
                false,
                true
            )
        } catch (e: Throwable) {
            // Connect errors are reported and rethrown, so callers still see the failure.
            diagnosticsLogger.report(MqttError("chat", e))
            throw e
        }

        // A subscribe failure is reported and rethrown so the caller sees that no topics are
        // subscribed.
        try {
            mqttService.subscribe(topics)
        } catch (e: Exception) {
            diagnosticsLogger.report(MqttError("chat", e))
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    override fun disconnect() {
        // Topics are neither unsubscribed nor cleared here, so a later refresh still unsubscribes
        // them.
        mqttService.disconnect()
    }

    override suspend fun setChatDisconnectedTime(time: Long?) {
        fanPreferenceDataSource.setChatDisconnectedTime(time)
    }

    override suspend fun fetchUsersMeta(hostChatRoomId: String) {
        // Unlike the fetch methods above, a non-FAN level here throws instead of returning
        // quietly.
        if (cacheDataSource.userLevel != UserLevel.FAN)
            throw ChatException.UserLevelIsNull

        val userMetas =
            if (dbDataSource.hasMissingLastJoinedAt())
                appApiService.getAllLastJoinedAtByChatRoom()
            else
                return

        when (val response = userMetas.toResult(UserMetaError::convert)) {
            is ApiResult.Failure ->
                when (val e = response.error) {
                    is UserMetaError.UnExceptedError -> throw AppExceptionFactory.create(e.message)
                }

            is ApiResult.Success -> {
                // A missing body gives an empty list, and entries without lastJoinedAt are
                // skipped. This makes the non-null assertion below hold.
                val userMetas = response.data?.userMetas
                    .orEmpty()
                    .filter { dto -> dto.lastJoinedAt != null }

                userMetas.forEach { meta ->
                    dbDataSource.updateLastJoinedAt(
                        meta.hostChatRoomId,
                        meta.lastJoinedAt!!.time
                    )
                }
            }
        }
    }

    override suspend fun getChatDisconnectedTime(): Long? {
        // Returns null after the clear in init until a disconnect time is stored again.
        return fanPreferenceDataSource.getChatDisconnectedTime()
    }
}
