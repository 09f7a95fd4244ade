/*
 * Records a disconnect: host, optional connection id, error code and reason text.
 */
package com.sendbird.android.auth.stat

internal data class DisconnectedStatData(
    val hostUrl: String,
    val connectionId: String?,
    val errorCode: Int,
    val reason: String,
)
