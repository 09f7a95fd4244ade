/*
 * Turns each raw websocket frame into command objects and routes them to waiting requests or on to
 * the command sender. Every registered command source parses the frame. Auth sources (type 0) and
 * all other sources use separate parsers, so one frame can yield several commands. From those
 * commands, unread counts are sent first. Then commands whose unique_id was already seen are
 * dropped. The rest either settle a pending ack or are forwarded, unless the app is in background.
 * Disconnects notify the ack dispatcher and the API request deduplicator, and cancelAll also fails
 * every pending ack and forgets all seen ids.
 */
package com.sendbird.android.auth.network.client

import logging.Logger as AuthLogger
import commandfactory.LogiCommandFactory
import commandsource.CommandSource
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.ApiError
import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.auth.log.AuthInternalLogLevel
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.auth.network.CommandSender
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.CommandType
import com.sendbird.android.auth.network.commands.ws.ErrorCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SessionExpiredCommand
import com.sendbird.android.auth.network.commands.ws.UserEventCommand
import com.sendbird.android.auth.network.commands.ws.UserInfoCommand
import com.sendbird.android.auth.network.ws.WebSocketClientImpl
import com.sendbird.android.auth.network.ws.WebSocketEventListener
import com.sendbird.android.exception.SendbirdAckTimeoutException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.log.InternalLogLevel
import com.sendbird.android.internal.main.MainConfig
import com.sendbird.android.internal.network.commands.ws.ChannelCommand
import com.sendbird.android.internal.network.commands.ws.DeleteMessageCommand
import com.sendbird.android.internal.network.commands.ws.DeliveryReceiptCommand
import com.sendbird.android.internal.network.commands.ws.MemberCountCommand
import com.sendbird.android.internal.network.commands.ws.MessageCommand
import com.sendbird.android.internal.network.commands.ws.MessageUpdateCommand
import com.sendbird.android.internal.network.commands.ws.PollUpdateCommand
import com.sendbird.android.internal.network.commands.ws.PollVoteCommand
import com.sendbird.android.internal.network.commands.ws.ReactionCommand
import com.sendbird.android.internal.network.commands.ws.ReadReceiptCommand
import com.sendbird.android.internal.network.commands.ws.SyncEventCommand
import com.sendbird.android.internal.network.commands.ws.ThreadInfoCommand
import logging.Logger as MainLogger

/**
 * Commands from one frame come out in the insertion order of commandSources, because its values
 * are walked in that order.
 */
internal class CommandRouter(
    val context: SendbirdAuthContext,
    val apiClient: NetworkClient,
    val webSocketClient: WebSocketClientImpl,
    val commandSources: LinkedHashMap<*, CommandSource>,
    val commandSender: CommandSender,
) : WebSocketEventListener {
    /**
     * The dedup interval is read through a lambda; if reading it from authAppInfo throws,
     * runCatching turns that into null instead.
     */
    private val apiRequestDeduplicator = ApiRequestDeduplicator(apiClient) { runCatching { context.authAppInfo.requestDedupIntervalInMillis }.getOrNull() }
    private val eventDeduplicator = WebSocketEventDeduplicator()

    /**
     * Built on first use, so no dispatcher exists until a frame, disconnect or cancelAll needs
     * one.
     */
    val ackDispatcher: AckDispatcher by lazy { AckDispatcher(context) }

    init {
        // Registering here means socket events reach this router from construction on; nothing in
        // this class removes the listener.
        webSocketClient.addListener(this)
    }

    /**
     * A new connection needs no work here; state is only reset on disconnect, close or cancelAll.
     */
    override fun onConnected(webSocketId: String, result: DnsLookUpResult?) = Unit

    /**
     * Disconnect and close run the same two steps, so either event leaves the dispatcher and
     * deduplicator in the same state.
     */
    override fun onDisconnected(webSocketId: String, wasClean: Boolean, result: DnsLookUpResult?, e: SendbirdException) {
        ackDispatcher.socketDisconnected()
        apiRequestDeduplicator.disconnect()
    }

    override fun onClosed(webSocketId: String, wasClean: Boolean, e: SendbirdException, code: Int) {
        ackDispatcher.socketDisconnected()
        apiRequestDeduplicator.disconnect()
    }

    override fun onMessage(webSocketId: String, payload: String) {
        /** Convert [payload] into socket command. */
        val commands = commandSources.values.mapNotNull {
            // Type 0 means the source holds a SendbirdAuthContext; any other type is cast to
            // MainConfig. A parser returns null for unknown prefixes or parse errors, and
            // mapNotNull drops those.
            when (it.type) {
                0 -> parseAuthPayload(it.source as SendbirdAuthContext, payload)
                else -> parseMainPayload(it.source as MainConfig, payload)
            }
        }

        // A frame no source recognises produces no logging or sending beyond what the parsers did.
        if (commands.isEmpty()) {
            return
        }

        /** Send received unread_count(s) first. */
        commands.mapNotNull { it.unreadCountCommand }.distinctBy { it.json.toString() }.forEach {
            // Duplicates are judged by JSON text, so when two sources parse the same unread count
            // it is sent once, and always before the commands themselves.
            commandSender.send(it)
        }

        // Only the first UserInfoCommand is logged; a LOGI frame logs its login info instead of
        // the raw payload.
        fun getUserInfoCommand(): UserInfoCommand? = commands.filterIsInstance<UserInfoCommand>().firstOrNull()

        val userInfoCommand = getUserInfoCommand()
        if (userInfoCommand != null) {
            val loginInfo = userInfoCommand.loginInfo
            AuthLogger.log(
                PredefinedTag.CONNECTION,
                AuthInternalLogLevel.DEBUG to "Socket receive: LOGI: {user=${loginInfo.userInfo}, connectionConfig=${loginInfo.connectionConfig})",
                AuthInternalLogLevel.INTERNAL to "LOGI succeeded(command: ${userInfoCommand.payload})",
            )
        } else {
            val parsedCommand = commands.joinToString { "${it.payload}" }
            AuthLogger.log(
                PredefinedTag.CONNECTION,
                AuthInternalLogLevel.DEBUG to "Socket command parsed to (command: $parsedCommand)",
                AuthInternalLogLevel.DEV to "Socket receive: $payload",
            )
        }

        /** Drop commands whose unique_id was already seen. */
        val deduplicatedCommands = synchronized(eventDeduplicator.events) {
            // Locks the shared id collection, which cancelAll clears under the same lock. A
            // command without unique_id always passes. Once an id is stored, every later command
            // carrying it is dropped.
            commands.filter { command ->
                val uniqueId = JsonUtils.getStringOrNull(command.payloadJson, "unique_id")
                // Seen ids are matched one by one against the stored events, so this check grows
                // with the number of stored ids.
                uniqueId == null || eventDeduplicator.events.none { event -> event == uniqueId }
            }.also { kept ->
                // Ids are recorded after the whole frame is checked, so commands that several
                // sources parsed from this frame are all kept.
                kept.forEach { command ->
                    JsonUtils.getStringOrNull(command.payloadJson, "unique_id")?.let { uniqueId ->
                        eventDeduplicator.events.add(uniqueId)
                    }
                }
            }
        }

        /** Dispatch each command. */
        deduplicatedCommands.forEach {
            // An ErrorCommand fails the pending request with its error; one without requestId is
            // dropped and never forwarded.
            when (it) {
                is ErrorCommand -> it.requestId?.let { requestId ->
                    ackDispatcher.error(it.error, requestId)
                }

                else -> {
                    // Only ack-required command types try to settle a pending request; all others
                    // go straight to the background check.
                    val ackHandled = if (it.commandType.isAckRequired) {
                        val dispatcher = ackDispatcher
                        val commandType = it.commandType
                        AuthLogger.dev(">> AckDispatcher::ackReceived(${it.requestId}), in payload: ${it.requestIdInPayload}")
                        // Prefers the command's own requestId and falls back to requestIdInPayload
                        // when that is non-empty; with neither, nothing is acknowledged.
                        val requestId = it.requestId
                            ?: if (commandType.isAckRequired && it.requestIdInPayload.isNotEmpty()) it.requestIdInPayload else null
                        val dispatched = if (requestId == null) {
                            false
                        } else {
                            // Only this exact-id result counts as handled; the batched
                            // acknowledgements below do not change it.
                            val handled = dispatcher.acknowledge(requestId, it)
                            if (commandType.isBatchedAck) {
                                AuthLogger.dev(">> AckDispatcher::dispatchBatchedAck($requestId), command: $commandType")
                                // Keys are copied first so the acknowledge calls below do not run
                                // while the map is being iterated. Example: acked id "12" with
                                // pending "10", "11", "13", "abc" acknowledges 10 and 11 with this
                                // command and keeps 13 and "abc".
                                val pendingRequestIds = ArrayList<String>(dispatcher.pendingRequests.size)
                                for (entry in dispatcher.pendingRequests.entries) {
                                    pendingRequestIds.add(entry.key)
                                }
                                // Earlier requests are acknowledged together with this one.
                                pendingRequestIds.filter { pendingRequestId ->
                                    val ackedId = (it.requestId ?: it.requestIdInPayload).toLongOrNull() ?: return@filter false
                                    // Non-numeric pending ids are never batch-acknowledged, and if
                                    // the acked id itself is non-numeric no batching happens at
                                    // all.
                                    val pendingId = pendingRequestId.toLongOrNull()
                                    pendingId != null && pendingId < ackedId
                                }.forEach { pendingRequestId ->
                                    dispatcher.acknowledge(pendingRequestId, it)
                                }
                            }
                            handled
                        }
                        // A command whose payload id is still in the request queue counts as
                        // handled even when no ack matched, so it is not forwarded.
                        dispatched || context.requestQueue.pendingRequestIds.contains(it.requestIdInPayload)
                    } else {
                        false
                    }
                    AuthLogger.d("command: [${it.commandType}]: ackHandled=$ackHandled, ${context.requestQueue.pendingRequestIds.contains(it.requestIdInPayload)}, active: ${context.foreground}")
                    // Only commands that settled no request reach listeners.
                    if (!ackHandled) {
                        // In background every unhandled command except LOGI is discarded.
                        if (
                            !context.foreground && // If this app is in background.
                            it.commandType != CommandType.LOGI // LOGI is an exception.
                        ) {
                            // The log lists every payload parsed from the frame, not just the
                            // discarded command.
                            AuthLogger.d("Discard the command[${commands.joinToString { str -> "${str.payload}" }}] because app is in background")
                            // Skips only this command; the rest of the frame is still dispatched.
                            return@forEach
                        }

                        commandSender.send(it)
                    }
                }
            }
        }
    }

    /**
     * The first four characters name the command and the rest is its JSON, e.g. "LOGI{...}" gives
     * "LOGI" and "{...}". Only four auth command types are recognised; any exception while
     * building one is logged and yields null.
     */
    private fun parseAuthPayload(context: SendbirdAuthContext, payload: String): ReceiveSBCommand? {
        val command = payload.take(4)
        val json = payload.takeLast(payload.length - 4)
        return try {
            when (command) {
                CommandType.LOGI.name -> LogiCommandFactory.create(context, json)
                CommandType.EXPR.name -> SessionExpiredCommand(json)
                CommandType.EROR.name -> ErrorCommand(json)
                CommandType.USEV.name -> UserEventCommand(context, json)
                else -> {
                    AuthLogger.d("Discard a command: $command")
                    AuthLogger.dev("Discard a command: $payload")
                    null
                }
            }
        } catch (e: Exception) {
            AuthLogger.e(e)
            null
        }
    }

    private fun parseMainPayload(mainConfig: MainConfig, payload: String): ReceiveSBCommand? {
        val command = payload.take(4)
        val json = payload.takeLast(payload.length - 4)
        return try {
            when (command) {
                // A READ whose JSON contains "req_id" is taken as a reply to a request and gets ts
                // 0; without it the frame is a read-receipt event.
                CommandType.READ.name -> if (json.contains("\"req_id\"")) {
                    ChannelCommand(CommandType.READ, json, false).also {
                        JsonUtils.addProperty(it.payloadJson, "ts", 0L)
                    }
                } else {
                    ReadReceiptCommand(mainConfig, json)
                }
                CommandType.SYEV.name -> SyncEventCommand(mainConfig, json)
                CommandType.DLVR.name -> DeliveryReceiptCommand(CommandType.DLVR, json, false)
                CommandType.MESG.name -> MessageCommand(CommandType.MESG, json, false)
                CommandType.FILE.name -> MessageCommand(CommandType.FILE, json, false)
                CommandType.BRDM.name -> MessageCommand(CommandType.BRDM, json, false)
                CommandType.ADMM.name -> MessageCommand(CommandType.ADMM, json, false)
                CommandType.MEDI.name -> MessageUpdateCommand(CommandType.MEDI, json)
                CommandType.FEDI.name -> MessageUpdateCommand(CommandType.FEDI, json)
                CommandType.AEDI.name -> MessageUpdateCommand(CommandType.AEDI, json)
                CommandType.MRCT.name -> ReactionCommand(mainConfig, json)
                CommandType.DELM.name -> DeleteMessageCommand(json)
                CommandType.MTHD.name -> ThreadInfoCommand(mainConfig, json)
                CommandType.ENTR.name -> ChannelCommand(json, 1)
                CommandType.EXIT.name -> ChannelCommand(json, 2)
                CommandType.MCNT.name -> MemberCountCommand(json)
                CommandType.PEDI.name -> PollUpdateCommand(json)
                CommandType.VOTE.name -> PollVoteCommand(CommandType.VOTE, json, false)
                else -> {
                    MainLogger.d("Discard a command: $command")
                    MainLogger.dev("Discard a command: $payload")
                    null
                }
            }
        } catch (e: Exception) {
            // Parse failures are logged at DEBUG with the stack trace, and the frame is then
            // treated as not recognised by this source.
            MainLogger.printLog(MainLogger.defaultTag.tag(), InternalLogLevel.DEBUG, MainLogger.stackTraceString(e))
            null
        }
    }

    /**
     * Fails every pending ack with an ack-timeout error and forgets all seen unique ids. After
     * that, a frame reusing an old unique_id is dispatched again.
     */
    fun cancelAll() {
        apiRequestDeduplicator.connect()
        apiRequestDeduplicator.disconnect()
        val dispatcher = ackDispatcher
        AuthLogger.dev(">> AckDispatcher::cancelAll")
        val pendingAcks = dispatcher.pendingRequests.values.toMutableList()
        // The map is emptied before any completion runs, so completions never find their own
        // entries still pending.
        dispatcher.pendingRequests.clear()
        for (pendingAck in pendingAcks) {
            pendingAck.complete(
                ApiError(
                    SendbirdAckTimeoutException("Request[${pendingAck.requestId}] was interrupted before receiving ack from the server. Maybe the connection was closed."),
                    false,
                ),
                true,
            )
        }
        synchronized(eventDeduplicator.events) {
            // Cleared under the same lock that onMessage uses, so a frame is never checked against
            // a half-cleared collection.
            eventDeduplicator.events.clear()
        }
    }
}
