/*
 * Only a successful reconnect does any work, by calling the manager's g(); the other connection
 * callbacks are left empty.
 */
package com.sendbird.android.internal.channel

import app.connection.ConnectionObserver

internal class ConnectionSyncListener(private val manager: ChannelSyncManagerImpl) : ConnectionObserver {
    override fun onConnected(userId: String) {
    }

    override fun onDisconnected(userId: String) {
    }

    override fun onReconnectSucceeded() {
        manager.g()
    }

    override fun onReconnectFailed() {
    }

    override fun onReconnectStarted() {
    }
}
