package com.sendbird.android.auth.network.connection.state;

import retry.RetryStopReason;

/**
 * Reason passed on when a scheduled reconnect attempt fails.
 */
public final class ReconnectStateMarker extends RetryStopReason {
    /**
     * Holds no state, so this one shared object serves every failed attempt.
     */
    public static final ReconnectStateMarker INSTANCE = new ReconnectStateMarker();
}
