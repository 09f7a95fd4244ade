/*
 * Turns the data of a successful connection into a WebSocket connection stat and records it on the
 * dispatch holder when this state is registered. Equality and hashing depend only on that data.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.network.DnsLookUpResult
import app.dispatch2.DispatchHolder

internal class ConnectedState(val data: ConnectedStatData) : StatCollectable {

    override fun getName(): String = ConnectedState::class.java.simpleName

    override fun register(holder: DispatchHolder) {
        super.register(holder)

        val webSocketConnectionStat = with(data) {
            // If either the start time or the open latency is zero or below, the attempt has no
            // usable timing, so no stat is built. A stat is built only when both values are above
            // zero.
            if (connectionStartedAt <= 0 || webSocketOpenedLatency <= 0) {
                null
            } else {
                val isFallbackDns = dnsLookUpResult == DnsLookUpResult.SUCCEEDED_WITH_FALLBACK_DNS
                // The error code and description are set only when the DNS lookup succeeded
                // through the fallback DNS. Otherwise both stay null, so a plain success carries
                // no error fields.
                val erroCode = 800210.takeIf { isFallbackDns }
                val errorDescription = "WebSocket connection succeeded with fallback DNS".takeIf { isFallbackDns }

                // A missing connection id becomes an empty string, because the stat field is
                // non-null.
                WebSocketConnectionStat(
                    connectionId = connectionId ?: "",
                    hostUrl = hostUrl,
                    isSucceeded = true,
                    webSocketOpenedLatency = webSocketOpenedLatency,
                    accumulatedTrial = accumulatedTrial,
                    logiReceivedLatency = logiReceivedLatency,
                    errorCode = erroCode,
                    errorDescription = errorDescription,
                )
            }
        }
        // The stat is recorded only after super.register(holder) has run, and nothing is recorded
        // when the guard gave null.
        webSocketConnectionStat?.let { holder.recordStat(it) }
    }

    override fun toString(): String {
        return "Connected(data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectedState) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
