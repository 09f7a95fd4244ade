/*
 * Drives a single connection attempt, from opening the socket until the login result arrives, a
 * failure or timeout occurs, or the caller cancels. onStart reports the start, calls tryConnect
 * and arms a state timer, which onCleanup stops. Connect callbacks, the first from the constructor
 * and any more from onSessionUpdated, collect in a list and are all notified together on success
 * or failure. A UserInfoCommand leads to ConnectedState. Every failure goes through logout, which
 * picks LogoutState, ExternalDisconnectedState or InternalDisconnectedState from the error code,
 * whether a session exists and the logout reason. The shouldCallReconnectEvent flag decides
 * whether reconnect events are sent.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.internal.utils.JsonUtils.millisToString
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LoginFailedCommand
import com.sendbird.android.auth.network.commands.ws.LoginResultCommand
import com.sendbird.android.auth.network.commands.ws.UserInfoCommand
import com.sendbird.android.auth.network.connection.ConnectionContext
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.auth.network.connection.ConnectionUtils
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import errorcode.isInvalidAuthentication
import logging.Logger
import reconnect.ReconnectBypass

/**
 * controlHandler becomes the first entry in handlers; allowReconnecting gates every place that
 * sets shouldCallReconnectEvent.
 */
internal class ConnectingState(
    controlHandler: (e: SendbirdException?) -> Unit,
    private val allowReconnecting: Boolean,
) : ConnectionStateHandler {
    override fun getName(): String = this::class.java.simpleName

    /**
     * The flag only ever becomes true, and only when allowReconnecting is set; it selects
     * notifyReconnected on success, notifyReconnectionFailed on disconnect, and
     * ReconnectBypass(false) in logout.
     */
    private var shouldCallReconnectEvent = false
    /**
     * Mutable so that onSessionUpdated can add more callbacks while the attempt is still running.
     */
    private val handlers = listOf(controlHandler).toMutableList()

    /**
     * With allowReconnecting set, this marks the attempt as a reconnect and tells the manager that
     * reconnection has started.
     */
    override fun onConnecting(context: ConnectionContext) = super.onConnecting(context)
        .apply {
            if (allowReconnecting) {
                shouldCallReconnectEvent = true
                val connectionManager = context as ConnectionStateManager
                connectionManager.notifyReconnectionStarted()
            }
        }

    override fun onDnsFailed(context: ConnectionContext, dnsLookUpResult: DnsLookUpResult, e: SendbirdException) =
        super.onDnsFailed(context, dnsLookUpResult, e)
            .apply {
                // The failure is reported as a closed-after-DNS exception only when the lookup
                // result is FAILED_AFTER_FALLBACK_DNS; every other result gives a plain
                // connection-closed exception carrying the same message.
                logout(
                    context = context,
                    logoutReason = LogoutReason.WEB_SOCKET_NOT_CONNECTED,
                    exception = if (dnsLookUpResult == DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS) {
                        SendbirdConnectionClosedAfterDnsException(
                            "onWebSocketFailedUnexpectedly() called when in ConnectingState by '${e.message}'",
                        )
                    } else {
                        SendbirdConnectionClosedException(
                            "onWebSocketFailedUnexpectedly() called when in ConnectingState by '${e.message}'",
                        )
                    },
                )
            }

    override fun onConnected(context: ConnectionContext) = super.onConnected(context)

    /**
     * Callers who ask for a session during the attempt wait for the same result as the original
     * caller.
     */
    override fun onSessionUpdated(
        context: ConnectionContext,
        handler: (e: SendbirdException?) -> Unit,
    ) = super.onSessionUpdated(context, handler).apply { handlers.add(handler) }

    override fun onDisconnected(context: ConnectionContext) =
        super.onDisconnected(context)
            .apply {
                // do nothing
            }

    override fun onDnsResolved(context: ConnectionContext, dnsLookUpResult: DnsLookUpResult) =
        super.onDnsResolved(context, dnsLookUpResult)
            .apply {
                val connectionManager = context as ConnectionStateManager
                // A resolved DNS lookup is only reported as the socket opening, with no state
                // change.
                connectionManager.eventDispatcher.onWebSocketOpened(dnsLookUpResult)
            }

    override fun onLoginSent(context: ConnectionContext) = super.onLoginSent(context)
        .apply {
            val connectionManager = context as ConnectionStateManager
            // The move to the background is announced before logout, and stayDisconnected=true
            // means that logout never passes a ReconnectBypass, even when a reconnect was flagged.
            connectionManager.eventDispatcher.notifyMovedToBackground()
            logout(
                context = context,
                logoutReason = LogoutReason.NORMAL,
                exception = SendbirdConnectionCanceledException(
                    "Moved to background when in ConnectingState.",
                ),
                stayDisconnected = true,
            )
        }

    override fun onPingResult(context: ConnectionContext, succeed: Boolean) =
        super.onPingResult(context, succeed)
            .apply {
                // A ping result during the attempt also marks it as a reconnect when that is
                // allowed.
                if (allowReconnecting) {
                    shouldCallReconnectEvent = true
                }
            }

    override fun onCommand(context: ConnectionContext, command: LoginResultCommand) =
        super.onCommand(context, command)
            .apply {
                val connectionManager = context as ConnectionStateManager

                // Every login result reaches the dispatcher before it is handled by type.
                connectionManager.eventDispatcher.onLogiReceived(command)

                when (command) {
                    is LoginFailedCommand -> {
                        logout(
                            context = context,
                            logoutReason = LogoutReason.LOGI_EXCEPTION,
                            exception = command.exception,
                        )
                    }
                    is UserInfoCommand -> {
                        // The state switches to ConnectedState before the handlers run, so
                        // callbacks see the connected state; after that, connected and, if
                        // flagged, reconnected notifications are sent.
                        val nextState = ConnectedState(command)
                        connectionManager.changeState(nextState)
                        ConnectionUtils.notifyConnectHandlers(handlers, context, command.loginInfo.userInfo, null)
                        connectionManager.notifyConnected()
                        if (shouldCallReconnectEvent) {
                            connectionManager.notifyReconnected()
                        }
                    }
                }
            }

    override fun onStart(context: ConnectionStateManager) = super.onStart(context)
        .apply {
            try {
                // The event dispatcher is told that the connect has started before tryConnect is
                // called.
                context.eventDispatcher.onConnectStarted(context.connectParams.wsHost ?: "")
                context.tryConnect()
            } catch (e: SendbirdException) {
                // If tryConnect throws, the attempt ends through logout and the return skips the
                // timer, so no timeout fires for it.
                logout(
                    context = context,
                    logoutReason = LogoutReason.LOGI_EXCEPTION,
                    exception = e,
                )
                return@apply
            }
            Logger.debugWithTag(
                PredefinedTag.CONNECTION,
                "connect timer start(delay: ${context.getTimeoutMillis().millisToString()})",
            )
            // The timer is armed with the same getTimeoutMillis value that was logged; onTimeout
            // handles its expiry.
            context.startStateTimer(delay = context.getTimeoutMillis())
        }

    override fun onWebSocketClosed(context: ConnectionContext, code: Int) =
        super.onWebSocketClosed(context, code)
            .apply {
                // A socket that closes before login is treated as not connected and goes through
                // logout.
                logout(
                    context = context,
                    logoutReason = LogoutReason.WEB_SOCKET_NOT_CONNECTED,
                    exception = SendbirdConnectionClosedException(
                        "onWebSocketClosedUnexpectedly() called when in ConnectingState.",
                    ),
                )
            }

    override fun onTimeout(context: ConnectionContext) = super.onTimeout(context)
        .apply {
            // The timeout exception uses close code 800190 and is reported as a connection failure
            // before logout.
            val sbException = SendbirdException(
                "WebSocket Connection failure [TIMEOUT]",
                800190,
            )
            val connectionManager = context as ConnectionStateManager
            connectionManager.eventDispatcher.onConnectionFailed(sbException)

            logout(
                context = context,
                logoutReason = LogoutReason.LOGI_EXCEPTION,
                exception = sbException,
            )
        }

    override fun onStop(context: ConnectionContext) =
        super.onStop(context)
            .apply {
                // A stop during the attempt also marks it as a reconnect when that is allowed.
                if (allowReconnecting) {
                    shouldCallReconnectEvent = true
                }
            }

    override fun onCleanup(manager: ConnectionStateManager) = super.onCleanup(manager)
        .apply {
            // The state timer is stopped on cleanup, so a timer armed in onStart cannot fire after
            // this state has been left.
            manager.stopStateTimer()
        }

    override fun onDisconnect(
        context: ConnectionContext,
        logoutReason: LogoutReason,
        handler: () -> Unit,
    ) = super.onDisconnect(context, logoutReason, handler)
        .apply {
            val connectionManager = context as ConnectionStateManager
            // This always enters LogoutState with reason NORMAL, whatever logoutReason was passed
            // in.
            connectionManager.changeState(
                LogoutState(reason = LogoutReason.NORMAL),
            )
            val exception = SendbirdConnectionCanceledException(
                "disconnect() called when in ConnectingState.",
            )
            // Pending connect callbacks receive a canceled exception and no user, then
            // reconnection failure is sent only if the attempt was flagged as a reconnect.
            ConnectionUtils.notifyConnectHandlers(handlers, context, null, exception)
            if (shouldCallReconnectEvent) {
                connectionManager.notifyReconnectionFailed()
            }
            // The disconnect caller's own handler is queued last.
            connectionManager.executeOnHandler { handler() }
        }

    override fun onError(context: ConnectionContext, e: SendbirdException) =
        super.onError(context, e)

    override fun onRelease(manager: ConnectionStateManager) = super.onRelease(manager)

    /**
     * Ends the attempt with an error: reports the connection failure, chooses the next state and
     * then notifies every pending handler with that exception and no user.
     */
    fun logout(
        context: ConnectionContext,
        logoutReason: LogoutReason,
        exception: SendbirdException,
        stayDisconnected: Boolean = false,
    ) {
        Logger.debug(
            "logoutOrGetUserFromCache. logoutReason: $logoutReason, exception: $exception, stayDisconnected: $stayDisconnected",
        )
        val connectionManager = context as ConnectionStateManager
        connectionManager.eventDispatcher.onConnectionFailed(exception)
        val errorCode = exception.code
        val sessionManager = connectionManager.sessionInterface
        Logger.debug(
            "logoutOrGetUserFromCache. errorCode: $errorCode, hasSessionKey: ${sessionManager.hasSession()}, shouldCallReconnectEvent: $shouldCallReconnectEvent",
        )
        // The checks run in order; for example, with a session present, a TIMEOUT failure and the
        // reconnect flag set, the result is InternalDisconnectedState(ReconnectBypass(false)).
        val nextState = when {
            // Authentication-invalid codes and code 400302 always log out, even when a session
            // exists.
            exception.code.isInvalidAuthentication() || exception.code == 400302 -> {
                LogoutState(
                    reason = logoutReason,
                )
            }
            // With a session, EXTERNAL_DISCONNECT goes to the shared ExternalDisconnectedState
            // object and every other reason goes to InternalDisconnectedState.
            sessionManager.hasSession() -> {
                when (logoutReason) {
                    LogoutReason.EXTERNAL_DISCONNECT -> {
                        ExternalDisconnectedState
                    }
                    else -> {
                        // The bypass is passed only when reconnecting was flagged and the caller
                        // did not ask to stay disconnected; the background path therefore gets
                        // null.
                        InternalDisconnectedState(
                            if (!stayDisconnected && shouldCallReconnectEvent) {
                                ReconnectBypass(false)
                            } else {
                                null
                            },
                        )
                    }
                }
            }
            else -> {
                // Without a session there is nothing to fall back to, so the state is logged out
                // with the given reason.
                LogoutState(
                    reason = logoutReason,
                )
            }
        }
        connectionManager.changeState(nextState)
        // Handlers are notified after the state change, so they see the chosen next state.
        ConnectionUtils.notifyConnectHandlers(handlers, context, null, exception)
    }

    /**
     * The text shows how many callbacks are waiting and whether reconnecting is allowed.
     */
    override fun toString(): String =
        "${this::class.java.simpleName}(handlerSize=${handlers.size},allowReconnecting=$allowReconnecting)"
}
