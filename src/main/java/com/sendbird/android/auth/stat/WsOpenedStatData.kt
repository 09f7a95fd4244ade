/*
 * Records a web socket opening: host, optional id, start time, trial count, open latency and
 * optional DNS result.
 */
package com.sendbird.android.auth.stat

import com.sendbird.android.auth.network.DnsLookUpResult

internal data class WsOpenedStatData(
    val hostUrl: String,
    val connectionId: String?,
    val connectionStartedAt: Long,
    val accumulatedTrial: Int,
    val webSocketOpenedLatency: Long,
    val dnsLookUpResult: DnsLookUpResult?,
)
