package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.ActionDispatcher;

public final class UnExpectedEndedEvent extends IndexedStateReducer {
    /**
     * Shared instance built from ActionDispatcher(5) with index 8, created once at class load.
     */
    public static final UnExpectedEndedEvent instance = new UnExpectedEndedEvent(new ActionDispatcher(5), 8);

    public UnExpectedEndedEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equality is by type alone, so new instances match the shared one.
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
