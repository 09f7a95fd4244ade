/*
 * Represents a disconnect started from outside, in which the socket is closed and the manager
 * waits without reconnecting by itself. Entering it calls tryDisconnect, and nearly every network
 * or socket callback is then ignored. Only two events move it on. A session request starts a fresh
 * ConnectingState that allows reconnecting, and an explicit disconnect moves to LogoutState and
 * queues the caller's handler.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.commands.ws.LoginResultCommand
import com.sendbird.android.auth.network.connection.ConnectionContext
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.exception.SendbirdException

/**
 * A singleton with no fields, so ConnectingState.logout can reuse one instance, and nothing here
 * depends on a particular connection.
 */
internal object ExternalDisconnectedState : ConnectionStateHandler {
    override fun getName(): String = this::class.java.simpleName

    override fun onConnecting(context: ConnectionContext) = super.onConnecting(context)
        .apply {
            // Do not call reconnect
        }

    override fun onDnsFailed(context: ConnectionContext, dnsLookUpResult: DnsLookUpResult, e: SendbirdException) =
        super.onDnsFailed(context, dnsLookUpResult, e)
            .apply {
                // do nothing
            }

    override fun onConnected(context: ConnectionContext) = super.onConnected(context)
        .apply {
            // do nothing
        }

    override fun onSessionUpdated(
        context: ConnectionContext,
        handler: (e: SendbirdException?) -> Unit,
    ) = super.onSessionUpdated(context, handler)
        .apply {
            // The requesting callback becomes the controlHandler of the new attempt, and reconnect
            // events can be sent for it.
            val nextState = ConnectingState(
                controlHandler = handler,
                allowReconnecting = true,
            )

            (context as ConnectionStateManager).changeState(nextState)
        }

    override fun onDisconnected(context: ConnectionContext) = super.onDisconnected(context)
        .apply {
            // do not change state here
        }

    override fun onDnsResolved(context: ConnectionContext, dnsLookUpResult: DnsLookUpResult) =
        super.onDnsResolved(context, dnsLookUpResult)
            .apply {
                // do nothing
            }

    override fun onLoginSent(context: ConnectionContext) = super.onLoginSent(context)
        .apply {
            // do nothing
        }

    override fun onPingResult(context: ConnectionContext, succeed: Boolean) =
        super.onPingResult(context, succeed)
            .apply {
                // do nothing
            }

    override fun onCommand(
        context: ConnectionContext,
        command: LoginResultCommand,
    ) = super.onCommand(context, command)
        .apply {
            // do nothing
        }

    override fun onStart(manager: ConnectionStateManager) = super.onStart(manager)
        .apply {
            // Entering the state closes the connection through the manager rather than waiting for
            // a socket event.
            manager.tryDisconnect()
        }

    override fun onWebSocketClosed(context: ConnectionContext, code: Int) =
        super.onWebSocketClosed(context, code)
            .apply {
                // do nothing
            }

    override fun onTimeout(context: ConnectionContext) = super.onTimeout(context)
        .apply {
            // do nothing
        }

    override fun onStop(context: ConnectionContext) = super.onStop(context)
        .apply {
            // do nothing
        }

    override fun onCleanup(manager: ConnectionStateManager) = super.onCleanup(manager)
        .apply {
            // do nothing
        }

    override fun onDisconnect(
        context: ConnectionContext,
        logoutReason: LogoutReason,
        handler: () -> Unit,
    ) = super.onDisconnect(context, logoutReason, handler)
        .apply {
            val connectionManager = context as ConnectionStateManager
            // The reason given by the caller is passed through to LogoutState, and the completion
            // handler is queued after the change.
            connectionManager.changeState(LogoutState(logoutReason))
            connectionManager.executeOnHandler { handler() }
        }

    override fun onError(context: ConnectionContext, e: SendbirdException) =
        super.onError(context, e)
            .apply {
                // do nothing
            }

    override fun onRelease(manager: ConnectionStateManager) = super.onRelease(manager)
}
