/*
 * Carries one failed connection's host, optional id, start time, trial count, two latencies (the
 * second nullable) and causing exception.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.exception.SendbirdException

internal data class ConnectionFailedStatData(
    val hostUrl: String,
    val connectionId: String?,
    val connectionStartedAt: Long,
    val accumulatedTrial: Int,
    val webSocketOpenedLatency: Long,
    val logiReceivedLatency: Long?,
    val e: SendbirdException,
)
