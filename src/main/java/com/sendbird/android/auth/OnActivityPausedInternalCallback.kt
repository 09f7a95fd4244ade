package com.sendbird.android.auth

import com.sendbird.android.auth.internal.utils.i
import com.sendbird.android.auth.network.connection.f_2
import com.sendbird.android.auth.network.connection.g_2
import com.sendbird.android.auth.network.connection.state.a_2
import events.NetworkEvent
import logging.Logger2
import app.tasks2.DelayedTask

internal object OnActivityPausedInternalCallback : (o_2) -> Unit {
    override fun invoke(state: o_2) {
        Logger2.log("onEnterBackground")
        val authContext = state.d
        authContext.d = false
        val requestQueue = state.d()
        if (!requestQueue.a.c() || requestQueue.p != null) {
            val connectionStateManager = requestQueue.p
            if (connectionStateManager != null) {
                if (connectionStateManager.j.get() is a_2) {
                    connectionStateManager.k()
                }
                // Example: if connectionStateManager.a.m.h is 10000, the task fires after 9500 ms;
                // at 500 or less no task is scheduled.
                val delay = connectionStateManager.a.m.h - 500L
                if (delay > 0L) {
                    val interval = maxOf(delay, 0L)
                    val task = DelayedTask("csm-bcd", interval, interval, false,
                        f_2(connectionStateManager, 1))
                    // Kept in n so the foreground callback can cancel it.
                    connectionStateManager.n = task
                    task.start()
                } else {
                    // With no positive delay, g_2 with code 0 is handed to k instead.
                    i.i(connectionStateManager.k, g_2(connectionStateManager, 0))
                }
            }
        }
        if (!authContext.c() || state.d().p != null) {
            state.c.a(NetworkEvent.DISABLED_BY_APP)
        }
    }
}
