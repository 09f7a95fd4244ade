/*
 * Handles the app coming back to the foreground. It marks the auth context as foreground, cancels
 * any pending background task, and has the current connection state run onStop on the connection's
 * executor. It then dispatches a plain NetworkEvent.
 */
package com.sendbird.android.auth

import event.NetworkEvent
import logging.Logger2

internal object OnActivityResumedInternalCallback : (SendbirdAuthMain) -> Unit {
    override fun invoke(state: SendbirdAuthMain) {
        Logger2.log("onEnterForeground")
        val authContext = state.authContext
        authContext.foreground = true
        val requestQueue = state.requestQueue
        // This also runs when logged out, provided a connection state manager still exists.
        if (!requestQueue.appContext.isLoggedOut || requestQueue.connectionStateManager != null) {
            val connectionStateManager = requestQueue.connectionStateManager
            if (connectionStateManager != null) {
                // Cancelling the task stored by the paused callback stops its delayed onLoginSent
                // from firing after the return.
                connectionStateManager.backgroundTask?.cancel(true)
                connectionStateManager.backgroundTask = null
                connectionStateManager.onStateHook { it.currentState.get().onStop(it) }
            }
        }
        if (!authContext.isLoggedOut || state.requestQueue.connectionStateManager != null) {
            state.eventDispatcher.dispatch(NetworkEvent())
        }
    }
}
