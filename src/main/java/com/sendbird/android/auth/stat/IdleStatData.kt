/*
 * Holds host, optional connection id and accumulated trial count for idle stats.
 */
package com.sendbird.android.auth.stat

internal data class IdleStatData(
    val hostUrl: String,
    val connectionId: String?,
    val accumulatedTrial: Int,
)
