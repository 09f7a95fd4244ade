/*
 * Field-free event built through BroadcastReducer's no-argument constructor; all instances are
 * equal and hash the same.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;


public final class UnExpectedEndedEvent extends BroadcastReducer {
    /**
     * Shared instance, created once at class load.
     */
    public static final UnExpectedEndedEvent instance = new UnExpectedEndedEvent();

    public UnExpectedEndedEvent() {
        super();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equality ignores state entirely and checks only the class.
            return obj instanceof UnExpectedEndedEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 598302080;
    }

    @Override
    public final String toString() {
        return "UnExpectedEnded";
    }
}
