package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.ws.WebSocketEventListener
import com.sendbird.android.exception.SendbirdException

/**
 * Hands the socket events of the manager's current socket to its current state; events of older
 * sockets are dropped. Messages are routed by the command router, not here.
 */
internal class ConnectionWebSocketListener(private val manager: ConnectionStateManager) : WebSocketEventListener {
    private fun current(webSocketId: String) =
        if (webSocketId == manager.currentWebSocketId) manager.currentState.get() else null

    override fun onConnected(webSocketId: String, result: DnsLookUpResult?) {
        val state = current(webSocketId) ?: return
        // The socket opened; the state's onConnected is the network coming back (NetworkReceiver).
        state.onDnsResolved(manager, result ?: DnsLookUpResult.NEVER_TRIED)
    }

    override fun onDisconnected(webSocketId: String, wasClean: Boolean, result: DnsLookUpResult?, e: SendbirdException) {
        val state = current(webSocketId) ?: return
        if (result != null) state.onDnsFailed(manager, result, e) else state.onError(manager, e)
    }

    override fun onClosed(webSocketId: String, wasClean: Boolean, e: SendbirdException, code: Int) {
        // A close the client asked for (wasClean) is not news to the state that asked for it.
        if (!wasClean) current(webSocketId)?.onWebSocketClosed(manager, code)
    }

    override fun onMessage(webSocketId: String, payload: String) = Unit
}
