/*
 * Represents a deliberate logout that carries its LogoutReason. Entering it closes the socket.
 * Releasing it first notifies listeners of the disconnection and then returns the manager to
 * InitializedState, so a later session update can connect again.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.network.connection.ConnectionContext
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.LogoutReason
import logging.Logger2

internal data class LogoutState(val reason: LogoutReason) : ConnectionStateHandler {
    override fun getName(): String = LogoutState::class.java.simpleName

    override fun onStart(context: ConnectionStateManager) {
        super.onStart(context)
        context.tryDisconnect()
    }

    override fun onDisconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: (() -> Unit)?) {
        // A repeated disconnect while logging out changes nothing and only runs the callback.
        Logger2.info("[${LogoutState::class.java.simpleName}] disconnect(reason: $logoutReason, handler: $handler)")
        (context as ConnectionStateManager).executeOnHandler { handler?.invoke() }
    }

    override fun onRelease(context: ConnectionStateManager) {
        super.onRelease(context)
        // Listeners hear about the disconnection before the state goes back to InitializedState.
        context.notifyDisconnected()
        context.changeState(InitializedState)
    }

    override fun toString(): String = "LogoutState(reason=$reason)"
}
