package com.sendbird.android.auth

import com.sendbird.android.auth.internal.utils.i
import com.sendbird.android.auth.network.connection.g_2
import events.NetworkEvent
import logging.Logger2

/**
 * Mirrors the disconnected callback, but posts g_2 with code 3 and sends a plain NetworkEvent
 * instead of DISABLED_BY_SYSTEM.
 */
internal object BroadcastNetworkConnectedCallback : (o_2) -> Unit {
    override fun invoke(state: o_2) {
        Logger2.log("onNetworkConnected")
        val requestQueue = state.d()
        if (!requestQueue.a.c() || requestQueue.p != null) {
            val connectionStateManager = requestQueue.p
            if (connectionStateManager != null) {
                i.i(connectionStateManager.k, g_2(connectionStateManager, 3))
            }
        }
        if (!state.d.c() || state.d().p != null) {
            state.c.a(NetworkEvent())
        }
    }
}
