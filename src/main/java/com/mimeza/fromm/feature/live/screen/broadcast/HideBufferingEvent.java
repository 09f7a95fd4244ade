/*
 * Event on BroadcastReducer with no fields, so any new instance compares equal to the shared one.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;


public final class HideBufferingEvent extends BroadcastReducer {
    /**
     * Shared instance, created once at class load.
     */
    public static final HideBufferingEvent instance = new HideBufferingEvent();

    public HideBufferingEvent() {
        super();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only the type is checked, which keeps equals in line with the fixed hash value.
            return obj instanceof HideBufferingEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 898981623;
    }

    @Override
    public final String toString() {
        return "HideBuffering";
    }
}
