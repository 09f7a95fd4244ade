package com.sendbird.android.auth

import app.tasks2.DelayedTask
import com.sendbird.android.auth.network.connection.state.ConnectedState
import event.NetworkEvent
import logging.Logger2

internal object OnActivityPausedInternalCallback : (SendbirdAuthMain) -> Unit {
    override fun invoke(state: SendbirdAuthMain) {
        Logger2.log("onEnterBackground")
        val authContext = state.authContext
        authContext.foreground = false
        val requestQueue = state.requestQueue
        if (!requestQueue.appContext.isLoggedOut || requestQueue.connectionStateManager != null) {
            val connectionStateManager = requestQueue.connectionStateManager
            if (connectionStateManager != null) {
                if (connectionStateManager.currentState.get() is ConnectedState) {
                    connectionStateManager.wsClient.pinger.pingTimer?.stop(false)
                }
                // Example: if the background connection time is 10000, the task fires after 9500 ms;
                // at 500 or less no task is scheduled.
                val delay = connectionStateManager.context.connectionManager.backgroundDuration - 500L
                if (delay > 0L) {
                    val interval = maxOf(delay, 0L)
                    val task = DelayedTask("csm-bcd", interval, interval, false) {
                        connectionStateManager.onStateHook { it.currentState.get().onLoginSent(it) }
                    }
                    // Kept so the foreground callback can cancel it.
                    connectionStateManager.backgroundTask = task
                    task.start()
                } else {
                    // With no positive delay, the state hears of the background at once.
                    connectionStateManager.onStateHook { it.currentState.get().onLoginSent(it) }
                }
            }
        }
        if (!authContext.isLoggedOut || state.requestQueue.connectionStateManager != null) {
            state.eventDispatcher.dispatch(NetworkEvent.DISABLED_BY_APP)
        }
    }
}
