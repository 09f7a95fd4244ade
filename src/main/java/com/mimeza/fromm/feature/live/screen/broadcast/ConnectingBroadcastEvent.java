package com.mimeza.fromm.feature.live.screen.broadcast;


public final class ConnectingBroadcastEvent extends BroadcastReducer {
    /**
     * Shared instance, created once at class load. The reducer type is reused
     * from the in-app web package.
     */
    public static final ConnectingBroadcastEvent instance = new ConnectingBroadcastEvent();

    public ConnectingBroadcastEvent() {
        super();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any two instances compare equal, whatever reducer they hold.
            return obj instanceof ConnectingBroadcastEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -744662496;
    }

    @Override
    public final String toString() {
        return "ConnectingBroadcast";
    }
}
