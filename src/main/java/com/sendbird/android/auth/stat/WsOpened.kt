/*
 * Wraps WebSocket-opened stat data as a collectable stat named after its class's simple name. The
 * data can also be turned into a connection-failed state when the connection later fails.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.internal.utils.JsonUtils
import com.sendbird.android.exception.SendbirdException
import app.dispatch2.DispatchHolder

internal data class WsOpened(
    val data: WsOpenedStatData
) : StatCollectable {
    override fun getName(): String = WsOpened::class.java.simpleName

    override fun register(manager: DispatchHolder) {
        super.register(manager)
    }

    /**
     * Copies the opened-stage timings into failed-state data and adds the elapsed time since the
     * connection started.
     */
    fun withError(e: SendbirdException): ConnectionFailedState {
        val now = JsonUtils.currentNetworkTimeMillis()
        // Destructuring depends on the component order of WsOpenedStatData: host URL, connection
        // id, start time, trial count, opened latency.
        val (hostUrl, connectionId, msStartedAt, accumulatedTrial, openedLatency) = data
        return ConnectionFailedState(
            ConnectionFailedStatData(
                hostUrl = hostUrl,
                connectionId = connectionId,
                connectionStartedAt = msStartedAt,
                accumulatedTrial = accumulatedTrial,
                webSocketOpenedLatency = openedLatency,
                logiReceivedLatency = now - msStartedAt,
                e = e
            )
        )
    }
}
