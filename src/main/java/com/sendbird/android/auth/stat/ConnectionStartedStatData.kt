/*
 * Records a connection attempt's host, optional id, start time and trial count.
 */
package com.sendbird.android.auth.stat

internal data class ConnectionStartedStatData(
    val hostUrl: String,
    val connectionId: String?,
    val connectionStartedAt: Long,
    val accumulatedTrial: Int,
)
