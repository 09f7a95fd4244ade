package com.sendbird.android.auth

import com.sendbird.android.auth.internal.utils.ExecutorUtils
import com.sendbird.android.auth.network.connection.ConnectionStateManager
import event.NetworkEvent
import logging.Logger2

/** Runs [hook] on the connection's current state, on the connection's own thread. */
internal fun ConnectionStateManager.onStateHook(hook: (ConnectionStateManager) -> Unit) =
    ExecutorUtils.executeSafely(executor) { hook(this) }

/**
 * Mirrors the disconnected callback, but tells the state the network is back and sends a plain
 * NetworkEvent instead of DISABLED_BY_SYSTEM.
 */
internal object BroadcastNetworkConnectedCallback : (SendbirdAuthMain) -> Unit {
    override fun invoke(state: SendbirdAuthMain) {
        Logger2.log("onNetworkConnected")
        val requestQueue = state.requestQueue
        if (!requestQueue.appContext.isLoggedOut || requestQueue.connectionStateManager != null) {
            requestQueue.connectionStateManager?.onStateHook { it.currentState.get().onConnected(it) }
        }
        if (!state.authContext.isLoggedOut || state.requestQueue.connectionStateManager != null) {
            state.eventDispatcher.dispatch(NetworkEvent())
        }
    }
}
