/*
 * Field-free BroadcastReducer event; any instance equals the shared one, and all instances share
 * one hash value.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;


public final class ShowWillEndEvent extends BroadcastReducer {
    /**
     * Shared instance, created once at class load.
     */
    public static final ShowWillEndEvent instance = new ShowWillEndEvent();

    public ShowWillEndEvent() {
        super();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The type check alone decides equality here.
            return obj instanceof ShowWillEndEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1772369443;
    }

    @Override
    public final String toString() {
        return "ShowWillEnd";
    }
}
