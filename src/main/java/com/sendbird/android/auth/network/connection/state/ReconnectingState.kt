/*
 * Drives automatic reconnection with a failure counter, a timer for the next attempt, and a list
 * of connect callbacks that wait for the outcome. On start it may announce that reconnection
 * began, schedules an attempt and starts the manager's state timer. Socket close, DNS failure,
 * timeout, errors and ordinary login failures all go through onConnectionFailed. That method
 * either schedules another delayed attempt or gives up into LogoutState or
 * InternalDisconnectedState. A UserInfoCommand ends the cycle in ConnectedState and hands the user
 * info to every pending callback, and onCleanup cancels both timers.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.internal.utils.JsonUtils.toStringAsSeconds
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LoginFailedCommand
import com.sendbird.android.auth.network.commands.ws.LoginResultCommand
import com.sendbird.android.auth.network.commands.ws.UserInfoCommand
import com.sendbird.android.auth.network.connection.ConnectionContext
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.ConnectionUtils
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdSessionRevokedException
import errorcode.SessionErrorCodes
import logging.Logger2
import retry.RetryStopReason
import java.util.Timer

internal class ReconnectingState(
    val lazyCallNotAllowed: Boolean,
    val callReconnectionStated: Boolean
) : ConnectionStateHandler {
    /**
     * Failed attempts in the current cycle. Reset to 0 on connecting, socket open, session update
     * and any ping result, which makes the next attempt immediate.
     */
    var attemptCount = 0
    /**
     * Holds the single pending attempt; scheduleReconnect cancels the old timer before replacing
     * it.
     */
    var reconnectTimer: Timer? = null
    /**
     * Connect callbacks queued by session updates. They are answered on success, on each failed
     * attempt, or when the cycle is cancelled.
     */
    val pendingCommands = arrayListOf<(SendbirdException?) -> Unit>()

    override fun getName(): String = ReconnectingState::class.java.simpleName

    override fun onConnecting(context: ConnectionContext) {
        super.onConnecting(context)

        attemptCount = 0
        context.scheduleReconnect()
    }

    override fun onDnsFailed(context: ConnectionContext, result: DnsLookUpResult, e: SendbirdException) {
        super.onDnsFailed(context, result, e)

        onConnectionFailed(
            context = context,
            e = if (result == DnsLookUpResult.FAILED_AFTER_FALLBACK_DNS) {
                SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.")
            } else {
                SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.")
            }
        )
    }

    override fun onConnected(context: ConnectionContext) {
        super.onConnected(context)
        (context as ConnectionStateManager).eventDispatcher.onWebSocketOpened(null)

        attemptCount = 0
        context.scheduleReconnect()
    }

    override fun onSessionUpdated(context: ConnectionContext, handler: (SendbirdException?) -> Unit) {
        super.onSessionUpdated(context, handler)

        // The handler waits for this cycle's outcome, and the counter reset makes the retry start
        // at once.
        pendingCommands.add(handler)
        attemptCount = 0
        context.scheduleReconnect()
    }

    override fun onDnsResolved(context: ConnectionContext, result: DnsLookUpResult) {
        super.onDnsResolved(context, result)
        (context as ConnectionStateManager).eventDispatcher.onWebSocketOpened(result)
    }

    override fun onLoginSent(context: ConnectionContext) {
        super.onLoginSent(context)
        (context as ConnectionStateManager).run {
            // Treated as a move to the background. Reconnecting stops and the state parks in
            // InternalDisconnectedState with no bypass and no cause.
            eventDispatcher.notifyMovedToBackground()
            changeState(InternalDisconnectedState())
        }

        SendbirdConnectionCanceledException("Moved to background when in ReconnectingState.").let {
            // Every queued callback is cancelled with a null user.
            ConnectionUtils.notifyConnectHandlers(pendingCommands, context, null, it)
        }
    }

    override fun onPingResult(context: ConnectionContext, pong: Boolean) {
        super.onPingResult(context, pong)

        attemptCount = 0
        context.scheduleReconnect()
    }

    override fun onCommand(context: ConnectionContext, command: LoginResultCommand) {
        super.onCommand(context, command)
        (context as ConnectionStateManager).run {
            eventDispatcher.onLogiReceived(command)
            when (command) {
                is UserInfoCommand -> {
                    // The state becomes ConnectedState before the reconnected notification and
                    // before pending callbacks receive the user info.
                    changeState(ConnectedState(command))
                    notifyReconnected()
                    ConnectionUtils.notifyConnectHandlers(pendingCommands, context, command.loginInfo.userInfo, null)
                }
                is LoginFailedCommand -> {
                    val e = command.exception
                    val code = e.code
                    // Codes 400302 and 400309, and any session error code, are not retried here.
                    // The socket is closed, the state timer stopped, and a session refresh is
                    // requested with the failing code. Every other login failure counts as one
                    // failed attempt.
                    if (code == 400302 || code == 400309 || SessionErrorCodes.isSessionError(code)) {
                        tryDisconnect()
                        stopStateTimer()
                        sessionInterface.refreshSession(e.code)
                    } else {
                        onConnectionFailed(context, e)
                    }
                }
            }
        }
    }

    override fun onStart(context: ConnectionStateManager) {
        super.onStart(context)

        // The reconnection-started notice is sent only when the constructor flag asks for it.
        if (callReconnectionStated) {
            context.notifyReconnectionStarted()
        }
        context.run {
            scheduleReconnect()

            Logger2.debug(PredefinedTag.CONNECTION, "reconnect timer start(delay: ${getTimeoutMillis().toStringAsSeconds()})")
            // The logged delay and the timer use the same getTimeoutMillis value.
            startStateTimer(getTimeoutMillis())
        }
    }

    override fun onWebSocketClosed(context: ConnectionContext, code: Int) {
        super.onWebSocketClosed(context, code)

        onConnectionFailed(
            context = context,
            e = SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ReconnectingState.")
        )
    }

    override fun onTimeout(context: ConnectionContext) {
        super.onTimeout(context)

        // A timeout counts as one failed attempt, like a socket close.
        onConnectionFailed(
            context = context,
            e = SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190)
        )
    }

    override fun onCleanup(context: ConnectionStateManager) {
        super.onCleanup(context)
        // Stops both the attempt timer and the manager's state timer so that neither fires once
        // the cycle is cleaned up.
        reconnectTimer?.cancel()
        context.stopStateTimer()
    }

    override fun onDisconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: (() -> Unit)?) {
        Logger2.info("[${ReconnectingState::class.java.simpleName}] disconnect(reason: $logoutReason, handler: $handler)")

        (context as ConnectionStateManager).run {
            tryDisconnect()
            stopStateTimer()

            val reason = LogoutReason.SESSION_TOKEN_REVOKED
            // A revoked session goes through onConnectionFailed with RetryStoppedState, which ends
            // retries and moves to LogoutState with that reason. Any other reason goes straight to
            // LogoutState and cancels the pending callbacks.
            if (logoutReason == reason) {
                onConnectionFailed(
                    context = context,
                    e = SendbirdSessionRevokedException(
                        "Session had been revoked. Revoked when trying to reconnect.",
                    ),
                    stopRetry = RetryStoppedState(reason)
                )
            } else {
                changeState(LogoutState(logoutReason))
                SendbirdConnectionCanceledException("disconnect() called when in ReconnectingState.").let {
                    ConnectionUtils.notifyConnectHandlers(pendingCommands, context, null, it)
                }
            }
            // In both branches the caller's callback is posted after the state change.
            context.executeOnHandler { handler?.invoke() }
        }
    }

    override fun onError(context: ConnectionContext, e: SendbirdException) {
        super.onError(context, e)

        // A non-null stopRetry ends retries on this first error, whatever the attempt count.
        onConnectionFailed(
            context = context,
            e = e,
            stopRetry = ReconnectStateMarker.INSTANCE
        )
    }

    override fun toString(): String =
        "${ReconnectingState::class.java.simpleName}(lazyCallNotAllowed=$lazyCallNotAllowed,callReconnectionStated=$callReconnectionStated)"

    /**
     * Worked example with interval 3, multiplier 2 and maxInterval 20. Attempt 0 gives min(0, 3) =
     * 0 s. Attempt 2 gives min(20, 7) = 7 s. Attempt 10 gives min(20, 23) = 20 s. The seconds are
     * a Float, and the millisecond value is truncated by toLong.
     */
    fun ConnectionContext.scheduleReconnect() {
        val policy = (this as ConnectionStateManager).context.reconnectConfiguration
        // The first attempt runs at once; later ones wait longer per attempt, up to the maximum interval.
        val delaySecond = minOf(
            if (attemptCount == 0) 0f else policy.maxInterval,
            policy.interval + attemptCount * policy.multiplier
        )

        val delayMs = delaySecond * 1000
        Logger2.verbose("tryReconnect delay: $delayMs")

        // Cancelling first keeps at most one attempt timer alive, so repeated resets do not stack
        // attempts.
        reconnectTimer?.cancel()

        // A fresh java.util.Timer is needed for each attempt because a cancelled Timer cannot
        // schedule tasks again.
        reconnectTimer = Timer().also {
            it.schedule(
                ReconnectTask(delayMs, this, this@ReconnectingState),
                delayMs.toLong()
            )
        }
    }

    fun failPendingCommands(context: ConnectionContext, e: SendbirdException, loggedOut: Boolean) {
        // Every pending callback receives a null user and the same exception.
        ConnectionUtils.notifyConnectHandlers(pendingCommands, context, null, e)
    }

    fun onConnectionFailed(
        context: ConnectionContext,
        e: SendbirdException,
        stopRetry: RetryStopReason? = null
    ) {
        Logger2.warning("onConnectionFailed(stopRetry: $stopRetry")

        (context as ConnectionStateManager).run {
            // Each failure is reported, the socket is closed and the state timer is stopped before
            // the attempt is counted.
            eventDispatcher.onConnectionFailed(e)
            tryDisconnect()
            stopStateTimer()

            val retryPolicy = this.context.reconnectConfiguration
            val count = retryPolicy.maxRetryCount.let {
                // A maxRetryCount of -1 means unlimited and becomes Int.MAX_VALUE.
                if (it == -1) Int.MAX_VALUE else it
            }
            // The counter is incremented before the check. With maxRetryCount 3, the third failure
            // gives up, and with 0 the first failure does.
            if (++attemptCount >= count || stopRetry != null) {
                // Only a RetryStoppedState leads to LogoutState with its reason. Running out of
                // retries, or any other stop reason, ends in InternalDisconnectedState with this
                // exception as its cause.
                changeState(
                    (stopRetry as? RetryStoppedState)?.let { LogoutState(reason = it.reason) }
                        ?: InternalDisconnectedState(cause = e)
                )
                notifyReconnectionFailed()
                failPendingCommands(context, e, stopRetry is RetryStoppedState)
                return
            }

            // With retries left, pending callbacks still get this attempt's exception before the
            // next delayed attempt is scheduled.
            failPendingCommands(context, e, false)
            scheduleReconnect()
        }
    }
}
