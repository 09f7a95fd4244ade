package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.ActionDispatcher;

public final class ExpectedlyEndedEvent extends IndexedStateReducer {
    /**
     * Shared instance built from ActionDispatcher(3) with index 8, created once at class load.
     */
    public static final ExpectedlyEndedEvent instance = new ExpectedlyEndedEvent(new ActionDispatcher(3), 8);

    public ExpectedlyEndedEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equality is by type alone, so all instances match the shared one.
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
