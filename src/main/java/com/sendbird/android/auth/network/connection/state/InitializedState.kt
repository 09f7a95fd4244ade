/*
 * Handles connection events when no session is active. A session update starts a new
 * ConnectingState, and a disconnect request only runs the caller's callback through the manager's
 * handler.
 */
package com.sendbird.android.auth.network.connection.state

import com.sendbird.android.auth.network.connection.ConnectionContext
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import com.sendbird.android.auth.network.connection.LogoutReason
import com.sendbird.android.exception.SendbirdException
import logging.Logger2

internal object InitializedState : ConnectionStateHandler {
    override fun getName(): String = InitializedState::class.java.simpleName

    /**
     * Passes false to ConnectingState, where InternalDisconnectedState passes true for the same
     * event.
     */
    override fun onSessionUpdated(context: ConnectionContext, handler: (SendbirdException?) -> Unit) {
        super.onSessionUpdated(context, handler)
        (context as ConnectionStateManager).changeState(ConnectingState(handler, false))
    }

    /**
     * Nothing is connected yet, so there is no state change. A null handler means nothing runs.
     */
    override fun onDisconnect(context: ConnectionContext, logoutReason: LogoutReason, handler: (() -> Unit)?) {
        Logger2.info("[${InitializedState::class.java.simpleName}] disconnect(handler: $handler)")
        (context as ConnectionStateManager).executeOnHandler { handler?.invoke() }
    }

    override fun toString(): String = "InitializedState"
}
