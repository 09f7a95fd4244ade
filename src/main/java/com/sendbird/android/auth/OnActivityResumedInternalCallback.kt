package com.sendbird.android.auth

import com.sendbird.android.auth.internal.utils.i
import com.sendbird.android.auth.network.connection.g_2
import events.NetworkEvent
import logging.Logger2

internal object OnActivityResumedInternalCallback : (o_2) -> Unit {
    override fun invoke(state: o_2) {
        Logger2.log("onEnterForeground")
        val authContext = state.d
        // Set before the checks below; the paused callback sets it back to false.
        authContext.d = true
        val requestQueue = state.d()
        if (!requestQueue.a.c() || requestQueue.p != null) {
            val connectionStateManager = requestQueue.p
            if (connectionStateManager != null) {
                // Cancels the delayed task scheduled when the app went to background, then clears
                // the reference.
                connectionStateManager.n?.cancel(true)
                connectionStateManager.n = null
                i.i(connectionStateManager.k, g_2(connectionStateManager, 5))
            }
        }
        if (!authContext.c() || state.d().p != null) {
            state.c.a(NetworkEvent())
        }
    }
}
