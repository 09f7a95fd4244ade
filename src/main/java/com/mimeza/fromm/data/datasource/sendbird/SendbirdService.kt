/*
 * Wraps the Sendbird chat SDK so that a caller can connect a user, enter one open channel at a
 * time and read or change that channel through suspend functions. SDK calls that report through
 * callbacks are bridged to coroutines with suspendCoroutine or suspendCancellableCoroutine, and
 * SDK messages are turned into UserMessageModel by mapToMessageModel. Channel and connection
 * events reach handlers registered at construction. Channel events are filtered against
 * enteredChannel before being re-emitted on the public shared flows. connect is expected before
 * enterChannel, and most channel operations return early, empty or zero values until enterChannel
 * has set enteredChannel; exitChannel clears it again.
 */
package com.mimeza.fromm.data.datasource.sendbird

import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.OpenChannel
import com.sendbird.android.channel.deleteMessage
import com.sendbird.android.channel.enter
import com.sendbird.android.channel.exit
import com.sendbird.android.channel.getMessagesByTimestamp
import com.sendbird.android.channel.getMyMutedInfo
import com.sendbird.android.channel.muteUser
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.ktx.SendbirdChatKtxKtContinueFromCompletionHandlerLambda
import com.sendbird.android.ktx.extension.channel.awaitGetChannel
import com.sendbird.android.ktx.extension.channel.awaitGetMetaCounters
import com.sendbird.android.ktx.extension.channel.awaitGetMetaData
import com.sendbird.android.ktx.extension.channel.awaitIncreaseMetaCounters
import com.sendbird.android.message.BaseMessage
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.MessageListParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserUpdateParams
import com.sendbird.android.user.RestrictedUser
import com.sendbird.android.user.User
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger

class SendbirdService {
    companion object {
        private const val HANDLER_ID = "channel_handler_id"

        private const val CONNECTION_HANDLER_ID = "connection_handler_id"
    }

    /**
     * The one channel that every event filter and channel operation refers to; it is null before
     * enterChannel and again after a successful exitChannel.
     */
    private var enteredChannel: OpenChannel? = null
    /**
     * Set by connect; the ban and mute handlers compare its userId to the restricted user, so
     * those events are ignored until connect has succeeded.
     */
    private var user: User? = null
    /**
     * All these flows are built with no replay and no buffer. An emit therefore waits until every
     * current collector has taken the value, a value emitted while nobody collects is lost, and a
     * late collector sees only later events.
     */
    private val _metadata = MutableSharedFlow<Map<String, String>>()
    val metadata: SharedFlow<Map<String, String>> = _metadata
    private val _participantsCount = MutableSharedFlow<Int>()
    val participantsCount: SharedFlow<Int> = _participantsCount
    private val _metaCounter = MutableSharedFlow<Map<String, Int>>()
    val metaCounter: SharedFlow<Map<String, Int>> = _metaCounter
    private val _receivedMessage = MutableSharedFlow<UserMessageModel>()
    val receivedMessage: SharedFlow<UserMessageModel> = _receivedMessage
    private val _deletedMessage = MutableSharedFlow<Long>()
    val deletedMessage: SharedFlow<Long> = _deletedMessage
    private val _banned = MutableSharedFlow<Boolean>()
    val banned: SharedFlow<Boolean> = _banned
    private val _isFrozen = MutableSharedFlow<Boolean>()
    val isFrozen: SharedFlow<Boolean> = _isFrozen
    private val _muted = MutableSharedFlow<Boolean>()
    val muted: SharedFlow<Boolean> = _muted
    /**
     * Starts true and turns false when connect begins or the SDK reports onConnected. Only
     * onReconnectFailed turns it true again; onDisconnected leaves it unchanged.
     */
    private var isConnectionClosed = true

    init {
        // Registers the channel handler and the connection handler under fixed ids
        val handler = Handler()
        Logger.debug("id: $HANDLER_ID, handler: $handler")
        SendbirdChat.addChannelHandler(HANDLER_ID, handler)

        val connectionHandler = SendbirdConnectionHandler()
        Logger.debug("id: $CONNECTION_HANDLER_ID, handler: $connectionHandler")
        SendbirdChat.addConnectionHandler(CONNECTION_HANDLER_ID, connectionHandler)
    }

    fun isConnectionClosed(): Boolean = isConnectionClosed

    inner class SendbirdConnectionHandler : com.sendbird.android.handler.ConnectionHandler {
        override fun onConnected(userId: String) {
            isConnectionClosed = false
        }

        override fun onDisconnected(userId: String) {
        }

        override fun onReconnectFailed() {
            isConnectionClosed = true
        }

        override fun onReconnectStarted() {
        }

        override fun onReconnectSucceeded() {
        }
    }

    /**
     * Each callback first checks that the event's channel URL equals enteredChannel's. While no
     * channel is entered that URL is null, so every event is dropped. Each emit runs in its own
     * GlobalScope coroutine, so the SDK callback returns without waiting for collectors.
     */
    inner class Handler : com.sendbird.android.handler.OpenChannelHandler() {
        override fun onMessageReceived(channel: BaseChannel, message: BaseMessage) {
            if (channel.url == enteredChannel?.url) {
                // The message is mapped inside the launched coroutine, so the emitted model
                // reflects the message object's fields at that moment.
                GlobalScope.launch { _receivedMessage.emit(mapToMessageModel(message)) }
            }
        }

        override fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {
            if (channel.url == enteredChannel?.url) GlobalScope.launch {
                _metadata.emit(metaDataMap)
            }
        }

        override fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {
            // Only reacts when the restricted user is the connected user
            if (channel.url == enteredChannel?.url && user?.userId == restrictedUser.userId) {
                GlobalScope.launch { _banned.emit(true) }
            }
        }

        /**
         * Frozen and unfrozen events share one flow, emitting true and false respectively.
         */
        override fun onChannelFrozen(channel: BaseChannel) {
            if (channel.url != enteredChannel?.url) return

            GlobalScope.launch { _isFrozen.emit(true) }
        }

        override fun onChannelUnfrozen(channel: BaseChannel) {
            if (channel.url != enteredChannel?.url) return

            GlobalScope.launch { _isFrozen.emit(false) }
        }

        override fun onMessageDeleted(channel: BaseChannel, msgId: Long) {
            if (channel.url != enteredChannel?.url) return

            GlobalScope.launch { _deletedMessage.emit(msgId) }
        }

        /**
         * The SDK passes a batch of channels here. Only the entry whose URL matches enteredChannel
         * is used, and its participantCount is emitted. A batch without the entered channel emits
         * nothing.
         */
        override fun onChannelParticipantCountChanged(openChannels: List<OpenChannel>) {
            val channel = openChannels.firstOrNull { it.url == enteredChannel?.url } ?: return

            GlobalScope.launch { _participantsCount.emit(channel.participantCount) }
        }

        override fun onMetaCountersUpdated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {
            if (channel.url != enteredChannel?.url) return

            GlobalScope.launch { _metaCounter.emit(metaCounterMap) }
        }

        /**
         * Only the mute event is handled here, so the muted flow only ever receives true from this
         * class.
         */
        override fun onUserMuted(channel: BaseChannel, restrictedUser: RestrictedUser) {
            if (channel.url == enteredChannel?.url && user?.userId == restrictedUser.userId) {
                GlobalScope.launch { _muted.emit(true) }
            }
        }
    }

    /**
     * Accepts any BaseMessage, not only UserMessage, and copies its fields across. For a sender
     * with profileUrl P, nickname N and userId U, the result holds SenderModel(P, N, U) in that
     * order. A message without a sender gets a null sender.
     */
    internal fun mapToMessageModel(message: BaseMessage): UserMessageModel {
        val messageId = message.messageId
        val createdAt = message.createdAt
        val content = message.message
        // Holds message.errorCode only when the sending status is FAILED. Every other status maps to 0.
        val failed = if (message.sendingStatus == SendingStatus.FAILED) message.errorCode else 0


        return UserMessageModel(
            messageId,
            createdAt,
            content,
            failed,
            message.requestId,
            message.isResendable,
            message.channelUrl,
            message.sender?.let {
                SenderModel(
                    it.profileUrl,
                    it.nickname,
                    it.userId
                )
            }
        )
    }

    /**
     * Connects, stores the returned user, then sets the nickname. Both steps suspend until their
     * SDK callback fires, and an error from connect is thrown here, so the nickname update never
     * runs in that case.
     */
    suspend fun connect(userId: String, authToken: String, nickname: String) {
        isConnectionClosed = false
        user = suspendCoroutine { cont ->
            SendbirdChat.connect(
                userId,
                authToken
            ) { connectedUser, e ->
                if (e != null) cont.resumeWithException(e) else cont.resume(connectedUser)
            }
        }
        val params = UserUpdateParams().apply { this.nickname = nickname }
        // Suspends on cont, which is wrapped into the CompletionHandler given to
        // updateCurrentUserInfo.
        suspendCoroutine<Unit> { cont ->
            SendbirdChat.updateCurrentUserInfo(
                params,
                CompletionHandler(SendbirdChatKtxKtContinueFromCompletionHandlerLambda(cont))
            )
        }
    }

    /**
     * Returns an empty list rather than an error when no channel is entered. Otherwise it asks the
     * entered channel for up to previousResultSize messages relative to timeStamp, with inclusive
     * passed through to the SDK.
     */
    suspend fun getPreviousMessages(
        timeStamp: Long,
        previousResultSize: Int,
        inclusive: Boolean
    ): List<UserMessageModel> =
        suspendCancellableCoroutine { cont ->
            val channel = enteredChannel ?: return@suspendCancellableCoroutine cont.resume(emptyList())
            val params = MessageListParams().copy(
                previousResultSize = previousResultSize,
                inclusive = inclusive
            )
            val handler = object : com.sendbird.android.handler.BaseMessagesHandler {
                override fun onResult(list: List<BaseMessage>?, e: SendbirdException?) {
                    // A callback arriving after the caller was cancelled is dropped. A null list
                    // without an error is also turned into an exception.
                    if (cont.isActive) {
                        if (e == null && list != null) {
                            cont.resume(list.map { mapToMessageModel(it) })
                            return
                        }
                        cont.resumeWithException(e ?: Exception("No previous messages"))
                    }
                }
            }
            // Copy of the list params with every field at its default
            val paramsCopy = params.copy()
            // The request uses paramsCopy, which carries the previousResultSize and inclusive
            // values set when params was built.
            channel.getMessagesByTimestamp(timeStamp, paramsCopy, handler)
        }

    /**
     * Waits one second, then reads isFrozen from the locally held channel object. It returns false
     * when no channel is entered.
     */
    suspend fun getCurrentFrozen(): Boolean {
        delay(1000L)
        return enteredChannel?.let {
            it.isFrozen
        } ?: false
    }

    /**
     * Both metadata reads return an empty map when no channel is entered. Callers cannot tell that
     * case apart from a channel that has none of the keys.
     */
    suspend fun getCurrentChannelMetaData(keys: List<String>): Map<String, String> =
        enteredChannel?.awaitGetMetaData(keys) ?: emptyMap()

    suspend fun getCurrentChannelMetaCounter(keys: List<String>): Map<String, Int> =
        enteredChannel?.awaitGetMetaCounters(keys) ?: emptyMap()

    fun getCurrentParticipantsCount(): Int = enteredChannel?.participantCount ?: 0

    /**
     * enteredChannel is cleared only after the exit suspension returns normally. If it throws, the
     * field keeps the old channel and the event filters keep matching it.
     */
    suspend fun exitChannel() {
        enteredChannel?.let { channel ->
            suspendCoroutine<Unit> { cont ->
                val handler = CompletionHandler(SendbirdChatKtxKtContinueFromCompletionHandlerLambda(cont))
                channel.exit(handler)
            }
        }
        enteredChannel = null
    }

    /**
     * enteredChannel is assigned before enter completes. Events for the new channel pass the
     * Handler filters, and other calls target it while entering is still pending or even if
     * entering fails. A previously entered channel is not exited here; its reference is simply
     * replaced.
     */
    suspend fun enterChannel(channelUrl: String) {
        enteredChannel = OpenChannel.awaitGetChannel(channelUrl)
        enteredChannel?.let { channel ->
            suspendCoroutine<Unit> { cont ->
                val handler = CompletionHandler(SendbirdChatKtxKtContinueFromCompletionHandlerLambda(cont))
                channel.enter(handler)
            }
        }
    }

    /**
     * Unlike the read methods, this throws when no channel is entered. The return type is
     * nullable, but the code only resumes with a mapped model or an exception.
     */
    suspend fun sendMessage(content: String): UserMessageModel? =
        suspendCancellableCoroutine { cont ->
            val channel = enteredChannel ?: return@suspendCancellableCoroutine cont.resumeWithException(Exception("No channel entered"))
            val handler = object : com.sendbird.android.handler.MessageResultHandler {
                override fun onResult(message: UserMessage?, e: SendbirdException?) {
                    if (cont.isActive) {
                        if (e == null && message != null) {
                            cont.resume(mapToMessageModel(message))
                            return
                        }
                        cont.resumeWithException(e ?: Exception("message is null"))
                    }
                }
            }
            val params = UserMessageCreateParams(content)
            val manager = channel.sender
            manager.sendUserMessage(channel, params, null, handler)
        }

    /**
     * Returns without doing anything when no channel is entered; otherwise it suspends until the
     * delete call's completion handler is invoked.
     */
    suspend fun deleteMessage(id: Long) {
        val channel = enteredChannel ?: return
        suspendCoroutine<Unit> { cont ->
            val handler = CompletionHandler(SendbirdChatKtxKtContinueFromCompletionHandlerLambda(cont))
            channel.deleteMessage(id, handler)
        }
    }

    /**
     * Does nothing when no channel is entered. Otherwise each key's counter is raised by its
     * mapped amount; for example, a map of one key to 2 adds 2 to that counter.
     */
    suspend fun increaseMetaCounter(metaCounterMap: Map<String, Int>) {
        enteredChannel?.awaitIncreaseMetaCounters(metaCounterMap)
    }

    /**
     * Does nothing when no channel is entered. duration is passed to the SDK unchanged. The muted
     * user's instance emits on muted only when onUserMuted names its own connected user.
     */
    suspend fun muteUser(userId: String, duration: Int) {
        val channel = enteredChannel ?: return
        suspendCoroutine<Unit> {
            val handler = CompletionHandler(SendbirdChatKtxKtContinueFromCompletionHandlerLambda(it))
            channel.muteUser(userId, null, duration, handler)
        }
    }

    /**
     * The SDK result is reduced to isMuted and remainingDuration; the description, startAt and
     * endAt values are dropped. With no entered channel the result is MuteInfoModel(false, 0L).
     */
    suspend fun getMyMutedInfo(): MuteInfoModel {
        return suspendCancellableCoroutine { cont ->
            enteredChannel?.getMyMutedInfo(object : com.sendbird.android.handler.MyMutedInfoHandler {
                override fun onResult(
                    isMuted: Boolean,
                    description: String?,
                    startAt: Long,
                    endAt: Long,
                    remainingDuration: Long,
                    e: SendbirdException?
                ) {
                    // When no channel is entered, the callback is never registered and the user
                    // counts as not muted.
                    if (cont.isActive) {
                        // Resuming with the exception makes the continuation inactive, so the
                        // second isActive check stops a second resume with the mute data.
                        if (e != null) cont.resumeWithException(e)
                        if (cont.isActive) cont.resume(
                            MuteInfoModel(
                                isMuted,
                                remainingDuration
                            )
                        )
                    }
                }
            }) ?: cont.resume(MuteInfoModel(false, 0L))
        }
    }
}
