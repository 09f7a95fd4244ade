/*
 * Event built on BroadcastReducer through its no-argument constructor, with no fields, so every
 * instance is interchangeable.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;


public final class ExpectedlyEndedEvent extends BroadcastReducer {
    /**
     * Shared instance, created once at class load.
     */
    public static final ExpectedlyEndedEvent instance = new ExpectedlyEndedEvent();

    public ExpectedlyEndedEvent() {
        super();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The type check alone decides equality, so all instances are equal, matching the
            // constant hash code.
            return obj instanceof ExpectedlyEndedEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -675845076;
    }

    @Override
    public final String toString() {
        return "ExpectedlyEnded";
    }
}
