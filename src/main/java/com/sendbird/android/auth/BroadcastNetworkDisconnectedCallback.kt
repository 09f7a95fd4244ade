package com.sendbird.android.auth

import event.NetworkEvent
import logging.Logger2

internal object BroadcastNetworkDisconnectedCallback : (SendbirdAuthMain) -> Unit {
    override fun invoke(state: SendbirdAuthMain) {
        Logger2.log("onNetworkDisconnected")
        val requestQueue = state.requestQueue
        // Also runs when the user is logged out, as long as a connection state manager exists.
        if (!requestQueue.appContext.isLoggedOut || requestQueue.connectionStateManager != null) {
            requestQueue.connectionStateManager?.onStateHook { it.currentState.get().onDisconnected(it) }
        }
        if (!state.authContext.isLoggedOut || state.requestQueue.connectionStateManager != null) {
            // Unlike the connected callback, this reports DISABLED_BY_SYSTEM.
            state.eventDispatcher.dispatch(NetworkEvent.DISABLED_BY_SYSTEM)
        }
    }
}
