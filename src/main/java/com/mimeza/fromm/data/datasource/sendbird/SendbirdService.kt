package com.mimeza.fromm.data.datasource.sendbird

import com.sendbird.android.auth.internal.utils.g_2
import com.sendbird.android.auth.o_2
import com.sendbird.android.channel.C_2
import com.sendbird.android.channel.y_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.message.p_2
import com.sendbird.android.internal.network.commands.api.message.GetMessagesSource
import com.sendbird.android.ktx.extension.channel.awaitGetChannel
import com.sendbird.android.ktx.extension.channel.awaitGetMetaCounters
import com.sendbird.android.ktx.extension.channel.awaitGetMetaData
import com.sendbird.android.ktx.extension.channel.awaitIncreaseMetaCounters
import com.sendbird.android.message.J_2
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.e_2
import com.sendbird.android.params.UserMessageCreateParams
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SendbirdService {
    companion object {
        private const val HANDLER_ID = "channel_handler_id"

        private const val CONNECTION_HANDLER_ID = "connection_handler_id"
    }

    private var enteredChannel: C_2? = null
    private var user: Qb.a_2? = null
    /**
     * These flows have no replay or buffer, so a subscriber sees only values emitted after it
     * starts collecting, and an emit suspends until every current subscriber has taken the value.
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
     * Starts closed. It is cleared by connect and onConnected, and only onReconnectFailed sets it
     * back to true.
     */
    private var isConnectionClosed = true

    init {
        // Registers the channel handler and the connection handler under fixed ids
        val handler = Handler()
        Bb.f_2.c("id: $HANDLER_ID, handler: $handler")
        com.sendbird.android.j.g(true).c().i_2.j(handler, HANDLER_ID, false)

        val connectionHandler = SendbirdConnectionHandler()
        Bb.f_2.c("id: $CONNECTION_HANDLER_ID, handler: $connectionHandler")
        com.sendbird.android.j.g[CONNECTION_HANDLER_ID] = connectionHandler
        val sendbirdImpl = com.sendbird.android.j.g(true).a_3.b as o_2
        sendbirdImpl.d.e.j(
            com.sendbird.android.handler.f_2(connectionHandler),
            CONNECTION_HANDLER_ID,
            false
        )
    }

    fun isConnectionClosed(): Boolean = isConnectionClosed

    inner class SendbirdConnectionHandler : com.sendbird.android.handler.e_2 {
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

    inner class Handler : com.sendbird.android.handler.j() {
        override fun onMessageReceived(channel: com.sendbird.android.channel.j, message: e_2) {
            if (channel.j() == enteredChannel?.d) {
                // The SDK callbacks cannot suspend, so each event is emitted from a new coroutine.
                // Events from any channel other than the entered one are dropped.
                GlobalScope.launch { _receivedMessage.emit(mapToMessageModel(message)) }
            }
        }

        override fun onMetaDataUpdated(channel: com.sendbird.android.channel.j, metaDataMap: Map<String, String>) {
            if (channel.j() == enteredChannel?.d) GlobalScope.launch {
                _metadata.emit(metaDataMap)
            }
        }

        override fun onUserBanned(channel: com.sendbird.android.channel.j, restrictedUser: Vb.f_2) {
            // Only reacts when the restricted user is the connected user
            if (channel.j() == enteredChannel?.d && user?.a?.a?.a == restrictedUser.a.a) {
                GlobalScope.launch { _banned.emit(true) }
            }
        }

        override fun onChannelFrozen(channel: com.sendbird.android.channel.j) {
            if (channel.j() != enteredChannel?.d) return

            GlobalScope.launch { _isFrozen.emit(true) }
        }

        override fun onChannelUnfrozen(channel: com.sendbird.android.channel.j) {
            if (channel.j() != enteredChannel?.d) return

            GlobalScope.launch { _isFrozen.emit(false) }
        }

        override fun onMessageDeleted(channel: com.sendbird.android.channel.j, msgId: Long) {
            if (channel.j() != enteredChannel?.d) return

            GlobalScope.launch { _deletedMessage.emit(msgId) }
        }

        override fun onChannelParticipantCountChanged(openChannels: List<C_2>) {
        }

        override fun onMetaCountersUpdated(channel: com.sendbird.android.channel.j, metaCounterMap: Map<String, Int>) {
            if (channel.j() != enteredChannel?.d) return

            GlobalScope.launch { _metaCounter.emit(metaCounterMap) }
        }

        override fun onUserMuted(channel: com.sendbird.android.channel.j, restrictedUser: Vb.f_2) {
            if (channel.j() == enteredChannel?.d && user?.a?.a?.a == restrictedUser.a.a) {
                // Only true is ever emitted on muted and banned. No handler here emits false.
                GlobalScope.launch { _muted.emit(true) }
            }
        }
    }

    internal fun mapToMessageModel(message: e_2): UserMessageModel {
        val messageId = message.p
        val createdAt = message.t
        val content = message.f()
        // Holds message.m only when the sending status is FAILED. Every other status maps to 0.
        val failed = if (message.r() == SendingStatus.FAILED) message.m else 0


        return UserMessageModel(
            messageId,
            createdAt,
            content,
            failed,
            message.G,
            message.i(),
            message.n,
            message.q()?.let {
                SenderModel(
                    it.c,
                    it.a.b,
                    it.a.a
                )
            }
        )
    }

    suspend fun connect(userId: String, authToken: String, nickname: String) {
        isConnectionClosed = false
        // The connected user is kept for the ban and mute filters, which compare its id with the
        // restricted user. On error, connect throws here and user keeps its previous value.
        user = suspendCoroutine { cont ->
            com.sendbird.android.j.b(
                Pb.b_2 { connectedUser, e ->
                    if (e != null) cont.resumeWithException(e) else cont.resume(connectedUser)
                },
                userId,
                authToken
            )
        }
        // The nickname update runs only after the connect callback returned without error.
        val params = Ac.b_2(3).apply { b = nickname }
        suspendCoroutine<Unit> { cont ->
            com.sendbird.android.j.h(
                params,
                Pb.a_2(
                    com.sendbird.android.ktx.d_2.a(cont),
                    0
                )
            )
        }
    }

    suspend fun getPreviousMessages(
        timeStamp: Long,
        previousResultSize: Int,
        inclusive: Boolean
    ): List<UserMessageModel> =
        suspendCancellableCoroutine { cont ->
            val channel = enteredChannel ?: return@suspendCancellableCoroutine
            val params = Rb.d_2.a(
                Rb.d_2(),
                previousResultSize,
                inclusive,
                1982
            )
            val handler = object : com.sendbird.android.handler.b_2 {
                override fun onResult(list: List<e_2>?, e: SendbirdException?) {
                    // Resumes at most once. A result arriving after cancellation is dropped.
                    if (cont.isActive) {
                        if (e == null && list != null) {
                            cont.resume(list.map { mapToMessageModel(it) })
                            return
                        }
                        // A null list with no error still fails, with "No previous messages".
                        cont.resumeWithException(e ?: Exception("No previous messages"))
                    }
                }
            }
            val manager = channel.b
            val anchor = g_2(timeStamp)
            // Copy of the list params with every field at its default
            val paramsCopy = Rb.d_2.a(params, 0, false, 2047)
            val command = com.sendbird.android.internal.network.commands.api.message.c_2(
                true,
                channel.d,
                anchor,
                paramsCopy,
                GetMessagesSource.EXTERNAL_LEGACY,
                null,
                960
            )
            com.sendbird.android.auth.network.a_2.c(
                (manager.a.b as o_2).d(),
                command,
                p_2(manager, channel, com.sendbird.android.channel.b_2(handler))
            )
        }

    suspend fun getCurrentFrozen(): Boolean {
        delay(1000L)
        // Returns false when no channel is entered.
        return enteredChannel?.let {
            it.a()
            it.l
        } ?: false
    }

    suspend fun getCurrentChannelMetaData(keys: List<String>): Map<String, String> =
        enteredChannel?.awaitGetMetaData(keys) ?: emptyMap()

    suspend fun getCurrentChannelMetaCounter(keys: List<String>): Map<String, Int> =
        enteredChannel?.awaitGetMetaCounters(keys) ?: emptyMap()

    /**
     * 0 when no channel is entered.
     */
    fun getCurrentParticipantsCount(): Int = enteredChannel?.s ?: 0

    suspend fun exitChannel() {
        enteredChannel?.let { channel ->
            suspendCoroutine<Unit> { cont ->
                val handler = Pb.a_2(com.sendbird.android.ktx.d_2.a(cont), 2)
                val command = com.sendbird.android.internal.network.commands.ws.c_2(channel.d, 1)
                (channel.a.b as o_2).d().e(true, command, y_2(channel, handler, 0))
            }
        }
        // Reached only if the exit call returned. If it threw, enteredChannel still points at the
        // old channel.
        enteredChannel = null
    }

    suspend fun enterChannel(channelUrl: String) {
        // Assigned before the enter request completes, so handler events for this channel pass the
        // filter from here on. If the enter call throws, the field keeps this channel. If
        // awaitGetChannel throws, the previous channel is kept.
        enteredChannel = C_2.awaitGetChannel(channelUrl)
        enteredChannel?.let { channel ->
            suspendCoroutine<Unit> { cont ->
                val handler = Pb.a_2(com.sendbird.android.ktx.d_2.a(cont), 2)
                val command = com.sendbird.android.internal.network.commands.ws.c_2(channel.d, 0)
                (channel.a.b as o_2).d().e(true, command, y_2(channel, handler, 1))
            }
        }
    }

    suspend fun sendMessage(content: String): UserMessageModel? =
        suspendCancellableCoroutine { cont ->
            val channel = enteredChannel ?: return@suspendCancellableCoroutine
            val handler = object : com.sendbird.android.handler.k_2 {
                override fun onResult(message: J_2?, e: SendbirdException?) {
                    // A send error, or a null message without an error, resumes with an exception
                    // instead of a model.
                    if (cont.isActive) {
                        if (e == null && message != null) {
                            cont.resume(mapToMessageModel(message))
                            return
                        }
                        cont.resumeWithException(e ?: Exception("message is null"))
                    }
                }
            }
            channel.a()
            val params = UserMessageCreateParams(content)
            channel.a()
            val manager = channel.b
            val paramsCopy = params.copy()
            manager.f(channel, paramsCopy, null, com.sendbird.android.channel.e_2(handler))
        }

    suspend fun deleteMessage(id: Long) {
        // Returns without a request when no channel is entered. muteUser does the same.
        val channel = enteredChannel ?: return
        suspendCoroutine<Unit> { cont ->
            val handler = Pb.a_2(com.sendbird.android.ktx.d_2.a(cont), 1)
            channel.a()
            val manager = channel.b
            val callback = com.sendbird.android.channel.f_2(handler, 0)
            val command = com.sendbird.android.internal.network.commands.api.message.a_2(id, true, channel.d)
            com.sendbird.android.auth.network.a_2.c(
                (manager.a.b as o_2).d(),
                command,
                com.sendbird.android.internal.message.k_2(callback)
            )
        }
    }

    suspend fun increaseMetaCounter(metaCounterMap: Map<String, Int>) {
        enteredChannel?.awaitIncreaseMetaCounters(metaCounterMap)
    }

    suspend fun muteUser(userId: String, duration: Int) {
        val channel = enteredChannel ?: return
        suspendCoroutine<Unit> {
            val handler = Pb.a_2(
                com.sendbird.android.ktx.d_2.a(it),
                2
            )
            val command = Eb.b_2(channel.d, userId, duration)
            com.sendbird.android.auth.network.a_2.c(
                (channel.a.b as o_2).d(),
                command,
                com.sendbird.android.channel.d_2(handler, 2)
            )
        }
    }

    suspend fun getMyMutedInfo(): MuteInfoModel {
        return suspendCancellableCoroutine { cont ->
            enteredChannel?.f(object : com.sendbird.android.handler.i {
                override fun onResult(
                    isMuted: Boolean,
                    description: String?,
                    startAt: Long,
                    endAt: Long,
                    remainingDuration: Long,
                    e: SendbirdException?
                ) {
                    // When no channel is entered, the callback is never registered.
                    if (cont.isActive) {
                        if (e != null) cont.resumeWithException(e)
                        // After resumeWithException the continuation is no longer active, so this
                        // check prevents a second resume on error.
                        if (cont.isActive) cont.resume(
                            MuteInfoModel(
                                isMuted,
                                remainingDuration
                            )
                        )
                    }
                }
            })
        }
    }
}
