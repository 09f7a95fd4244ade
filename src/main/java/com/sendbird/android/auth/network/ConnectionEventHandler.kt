/*
 * Reacts to connection lifecycle events by opening or closing the request queue's two gates,
 * clearing its reconnecting flag and, on logout, clearing pending requests, commands, credentials
 * and the connection state manager. Each event goes first to the session manager, then updates the
 * queue's state, and is then passed to the queue's outer event listener. It also performs a
 * blocking session close. With a live connection state manager, that close disconnects through it;
 * with none, it sends a logout event through the queue's own handler.
 */
package com.sendbird.android.auth.network

import com.sendbird.android.auth.internal.utils.ExecutorUtils
import com.sendbird.android.auth.network.client.OkHttpType
import com.sendbird.android.auth.network.connection.ConnectionEventListener
import com.sendbird.android.auth.network.connection.LogoutReason
import event.ConnectionEvent
import event.ExternalDisconnectedEvent as ConnectionLostEvent
import event.AuthenticatedEvent as LoginEvent
import event.LogoutEvent
import event.ReconnectEvent
import event.SendDummyRequestEvent
import event.SessionClosedEvent
import event.SessionEvent
import event.SessionUpdateEvent
import logging.Logger2
import requests.DummyRequest
import java.util.concurrent.Callable

/**
 * Holds no state of its own and writes every change to the shared queue, so the two handler
 * instances the queue creates act on the same gates and flags.
 */
internal class ConnectionEventHandler(val stateDelegate: RequestQueueImpl) : ConnectionEventListener {
    override fun onEvent(event: ConnectionEvent) {
        val reconnectGate = stateDelegate.reconnectGate
        val sendGate = stateDelegate.sendGate
        stateDelegate.sessionManager.onCommand(event)
        when (event) {
            is SendDummyRequestEvent -> {
                // Closing the send gate before the dummy request goes out makes auth-required API
                // calls wait in executeApiRequest until a later session or login event reopens it.
                sendGate.setOpen(false)
                Logger2.logi("sendDummyRequest() useLocalCache: false")
                // Passing a null request id keeps the dummy request out of pendingRequestIds.
                stateDelegate.sendRequest(DummyRequest(OkHttpType.DEFAULT), null)
            }

            is SessionEvent -> {
                // Only a closed or reconnected session reopens the reconnect gate, but every
                // session event reopens sending.
                if (event is SessionClosedEvent || event is ReconnectEvent) {
                    reconnectGate.setOpen(true)
                }
                sendGate.setOpen(true)
                stateDelegate.reconnecting = false
            }

            is LoginEvent, ConnectionLostEvent, is LogoutEvent -> {
                reconnectGate.setOpen(true)
                sendGate.setOpen(true)
                stateDelegate.reconnecting = false
                if (event is LogoutEvent) {
                    // Logout drops all tracked request ids and pending commands and wipes the
                    // token and user. It then destroys the connection state manager and nulls the
                    // reference, so sendCommand takes its fallback path and
                    // reconnectIfDisconnected returns early.
                    stateDelegate.pendingRequestIds.clear()
                    reconnectGate.reset()
                    stateDelegate.commandRouter.cancelAll()
                    Logger2.logi("handleLogout()")
                    stateDelegate.appContext.sessionToken = ""
                    stateDelegate.appContext.user = null
                    stateDelegate.connectionStateManager?.destroy()
                    stateDelegate.connectionStateManager = null
                    stateDelegate.commandRouter.cancelAll()
                }
            }

            is SendDummyRequestEvent -> sendGate.setOpen(false)
            is SessionUpdateEvent -> {
                sendGate.setOpen(true)
                // This branch copies the reconnecting flag from the event instead of clearing it
                // as the other branches do.
                stateDelegate.reconnecting = event.reconnecting
                stateDelegate.commandRouter.apiClient.connect()
            }

            else -> {}
        }
        stateDelegate.requestQueueEventListener.onEvent(event)
    }

    fun onSessionClosed(callback: () -> Unit) {
        Logger2.logi("onSessionClosed()")
        val reason = LogoutReason.SESSION_TOKEN_REVOKED
        // Queued connect work is cancelled first, so no pending connect runs after the session is
        // closed.
        stateDelegate.connectExecutor.cancelAll(true)
        val manager = stateDelegate.connectionStateManager
        Logger2.logd("Disconnect - connectionStateManager exists:${manager != null}")
        if (manager != null) {
            val future = ExecutorUtils.submitSafely(
                manager.executor,
                Callable { manager.disconnect(reason) { callback.invoke() } },
            ) ?: return
            // Blocks the caller until the disconnect task finishes. The callback is run by the
            // manager's disconnect completion, not here.
            future.get()
            return
        }
        val sessionManager = stateDelegate.sessionManager
        val hasSessionKey = sessionManager.hasSession()
        val hasSavedSessionKey = sessionManager.sessionKeyPrefs.value.loadSessionKey() != null
        Logger2.logi(">> deAuthenticateBlocking(), reason: $reason, hasSessionKey=$hasSessionKey hasSavedSessionKey=$hasSavedSessionKey, currentUser=${stateDelegate.appContext.user == null}")
        // A logout is sent only if something remains to clear: an in-memory session, a saved
        // session key or a current user. On this path the callback runs either way.
        if (hasSessionKey || hasSavedSessionKey || stateDelegate.appContext.user != null) {
            stateDelegate.connectionEventListener.onEvent(LogoutEvent(reason))
        }
        callback.invoke()
    }

}
