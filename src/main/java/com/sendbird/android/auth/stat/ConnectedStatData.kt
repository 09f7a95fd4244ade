/*
 * Carries one successful connection's host, optional connection id, start time, trial count, two
 * latencies and optional DNS lookup result.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.network.DnsLookUpResult

internal data class ConnectedStatData(
    val hostUrl: String,
    val connectionId: String?,
    val connectionStartedAt: Long,
    val accumulatedTrial: Int,
    val webSocketOpenedLatency: Long,
    val logiReceivedLatency: Long,
    val dnsLookUpResult: DnsLookUpResult?,
)
