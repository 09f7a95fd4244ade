/*
 * Represents a connection that dropped without a logout. It keeps an optional ReconnectBypass and
 * the exception behind the drop. Entering it tears the socket down through tryDisconnect. A
 * connecting event, a stop, or a pong during a background transition then moves the manager into
 * ReconnectingState. A session update moves it into ConnectingState, and a disconnect request
 * moves it into LogoutState. On release, if a bypass is present, it switches to a
 * ReconnectingState built from the bypass's reconnect and callReconnectionStated values.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.network.connection.ConnectionContext
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.exception.SendbirdException
import logging.Logger2
import reconnect.ReconnectBypass

/**
 * Here, cause is only stored and shown by toString. ReconnectingState fills it with the last
 * exception when it parks here.
 */
internal class InternalDisconnectedState(
    val reconnectBypass: ReconnectBypass? = null,
    val cause: SendbirdException? = null
) : ConnectionStateHandler {
    override fun getName(): String = InternalDisconnectedState::class.java.simpleName

    override fun onConnecting(context: ConnectionContext) {
        super.onConnecting(context)
        (context as ConnectionStateManager).changeState(ReconnectingState(lazyCallNotAllowed = false, callReconnectionStated = true))
    }

    /**
     * Only reports the opened socket with a null DNS result; the state itself does not change.
     */
    override fun onConnected(context: ConnectionContext) {
        super.onConnected(context)
        (context as ConnectionStateManager).eventDispatcher.onWebSocketOpened(null)
    }

    override fun onSessionUpdated(context: ConnectionContext, handler: (SendbirdException?) -> Unit) {
        super.onSessionUpdated(context, handler)
        (context as ConnectionStateManager).changeState(ConnectingState(handler, true))
    }

    override fun onPingResult(context: ConnectionContext, pong: Boolean) {
        super.onPingResult(context, pong)
        // Only a successful pong during a background transition starts reconnecting, and it is the
        // one path here that sets lazyCallNotAllowed to true. A failed pong, or a pong outside a
        // background transition, leaves this state in place.
        if (pong && (context as ConnectionStateManager).context.backgroundTransition) {
            context.changeState(
                ReconnectingState(lazyCallNotAllowed = true, callReconnectionStated = true)
            )
        }
    }

    override fun onStart(context: ConnectionStateManager) {
        super.onStart(context)
        // Closes any remaining socket as soon as this state begins.
        context.tryDisconnect()
    }

    override fun onStop(context: ConnectionContext) {
        super.onStop(context)
        (context as ConnectionStateManager).changeState(ReconnectingState(lazyCallNotAllowed = false, callReconnectionStated = true))
    }

    override fun onDisconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: (() -> Unit)?) {
        Logger2.info("[${InternalDisconnectedState::class.java.simpleName}] disconnect(reason: $logoutReason, handler: $handler)")
        (context as ConnectionStateManager).changeState(LogoutState(logoutReason))
        // The switch to LogoutState is requested before the caller's callback is posted to the
        // handler.
        context.executeOnHandler { handler?.invoke() }
    }

    override fun onRelease(context: ConnectionStateManager) {
        super.onRelease(context)

        // With no bypass, releasing this state requests no new state.
        reconnectBypass?.let {
            context.changeState(ReconnectingState(it.reconnect, it.callReconnectionStated))
        }
    }

    override fun toString(): String = "InternalDisconnectedState(reconnectBypass=$reconnectBypass, cause=$cause)"
}
