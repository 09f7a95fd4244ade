package com.sendbird.android.auth.network.ws

/**
 * Connection state of the web socket client.
 */
internal enum class State {
    /**
     * Reordering these constants changes their ordinal values and compareTo results.
     */
    IDLE,
    CLOSED,
    CONNECTING,
    CONNECTED
}
