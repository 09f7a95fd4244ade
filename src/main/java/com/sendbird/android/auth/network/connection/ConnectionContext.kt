/*
 * Lists what a connection state can reach while it runs: the client context, the web socket
 * client, the connect parameters, the event dispatcher and session pieces. It also lists the
 * operations that move between states, report each lifecycle step, and start or stop the state
 * timer.
 */
package com.sendbird.android.auth.network.connection

import app.dispatch2.DispatchHolder
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.network.connection.state.ConnectionStateHandler
import com.sendbird.android.auth.network.session.SessionManagerImpl
import com.sendbird.android.auth.network.ws.WebSocketClientImpl
import com.sendbird.android.auth.user.User
import com.sendbird.android.auth.user.UserCacheDelegate
import com.sendbird.android.exception.SendbirdException

/**
 * What a connection state works on; ReconnectTask casts it to ConnectionStateManager to reach state.
 */
internal interface ConnectionContext {
    val context: SendbirdAuthContext
    val userId: String
    val wsClient: WebSocketClientImpl
    /**
     * connectParams is the only mutable member, so it can be replaced between connect attempts.
     */
    var connectParams: ConnectParams
    val eventDispatcher: DispatchHolder
    val sessionInterface: SessionManagerImpl
    val connectionStateEventListener: ConnectionEventListener
    val userCacheDelegate: UserCacheDelegate
    fun connect(connectId: String, handler: ((user: User?, exception: SendbirdException?) -> Unit)?)
    fun changeState(destination: ConnectionStateHandler): Boolean
    fun getTimeoutMillis(): Long
    fun notifyConnected()
    fun notifyReconnectionStarted()
    fun notifyReconnected()
    fun notifyReconnectionFailed()
    fun notifyDisconnected()
    fun startPinger()
    fun startStateTimer(delay: Long)
    fun stopStateTimer()
    fun executeOnHandler(action: () -> Unit)
    fun tryConnect()
    fun tryReconnect()
    fun tryDisconnect()
    fun destroy()
}
