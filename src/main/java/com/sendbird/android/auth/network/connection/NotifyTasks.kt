/*
 * Wraps each connection lifecycle notice as a function over one AuthConnectionHandler, so a caller
 * can run the same task on every registered handler. The connected and disconnected tasks keep the
 * manager and read its userId only when invoked. The three reconnection tasks carry no data and
 * are singletons.
 */
package com.sendbird.android.auth.network.connection

import com.sendbird.android.handler.AuthConnectionHandler

/** Tells every connection handler that the manager's user is connected. */
internal class NotifyConnectedTask(private val manager: ConnectionStateManager) : (AuthConnectionHandler) -> Unit {
    override fun invoke(handler: AuthConnectionHandler) = handler.onConnected(manager.userId)
}

/** Tells every connection handler that the manager's user is disconnected. */
internal class NotifyDisconnectedTask(private val manager: ConnectionStateManager) : (AuthConnectionHandler) -> Unit {
    override fun invoke(handler: AuthConnectionHandler) = handler.onDisconnected(manager.userId)
}

internal object NotifyReconnectionStartedTask : (AuthConnectionHandler) -> Unit {
    override fun invoke(handler: AuthConnectionHandler) = handler.onReconnectStarted()
}

internal object NotifyReconnectedTask : (AuthConnectionHandler) -> Unit {
    override fun invoke(handler: AuthConnectionHandler) = handler.onReconnectSucceeded()
}

internal object NotifyReconnectionFailedTask : (AuthConnectionHandler) -> Unit {
    override fun invoke(handler: AuthConnectionHandler) = handler.onReconnectFailed()
}
