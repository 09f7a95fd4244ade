/*
 * Records a failed WebSocket connection as a stat built from the failure data, then calls
 * initializeState on the holder. Equality and hashing use the data alone.
 */
package com.sendbird.android.auth.stat

import app.dispatch2.DispatchHolder

internal class ConnectionFailedState(val data: ConnectionFailedStatData) : StatCollectable {

    override fun getName(): String = ConnectionFailedState::class.java.simpleName

    override fun register(holder: DispatchHolder) {
        super.register(holder)

        with(data) {
            // This uses the same guard as the connected state. A start time or latency at or below
            // zero gives null, and the let below then records nothing.
            if (connectionStartedAt <= 0 || webSocketOpenedLatency <= 0) {
                null
            } else {
                // isSucceeded is fixed to false, and the error code and description come from the
                // data's e.
                WebSocketConnectionStat(
                    connectionId = connectionId ?: "",
                    hostUrl = hostUrl,
                    isSucceeded = false,
                    webSocketOpenedLatency = webSocketOpenedLatency,
                    accumulatedTrial = accumulatedTrial,
                    logiReceivedLatency = logiReceivedLatency,
                    errorCode = e.code,
                    errorDescription = e.message,
                )
            }
        }?.let { holder.recordStat(it) }

        // This runs whether or not a stat was recorded, and always after the optional recordStat.
        holder.initializeState()
    }

    override fun toString(): String {
        return "ConnectionFailed(data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionFailedState) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
