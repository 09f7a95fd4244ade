// Stand-in: the chat SDK's reconnect back-off settings (not in the tree): first delay and growth
// per attempt in seconds, the longest delay, and how many attempts (-1: no limit).
package com.sendbird.android.auth.network.connection

data class ReconnectConfiguration(
    val interval: Float = 3f,
    val maxInterval: Float = 20f,
    val multiplier: Float = 2f,
    val maxRetryCount: Int = -1,
)
