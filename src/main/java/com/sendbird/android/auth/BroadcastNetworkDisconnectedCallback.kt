package com.sendbird.android.auth

import com.sendbird.android.auth.internal.utils.i
import com.sendbird.android.auth.network.connection.g_2
import events.NetworkEvent
import logging.Logger2

internal object BroadcastNetworkDisconnectedCallback : (o_2) -> Unit {
    override fun invoke(state: o_2) {
        Logger2.log("onNetworkDisconnected")
        val requestQueue = state.d()
        // Also runs when requestQueue.a.c() is true, as long as a connectionStateManager exists.
        if (!requestQueue.a.c() || requestQueue.p != null) {
            val connectionStateManager = requestQueue.p
            if (connectionStateManager != null) {
                i.i(connectionStateManager.k, g_2(connectionStateManager, 4))
            }
        }
        if (!state.d.c() || state.d().p != null) {
            // Unlike the connected callback, this reports DISABLED_BY_SYSTEM.
            state.c.a(NetworkEvent.DISABLED_BY_SYSTEM)
        }
    }
}
