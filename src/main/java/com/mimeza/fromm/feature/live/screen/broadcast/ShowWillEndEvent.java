package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessReducer;

public final class ShowWillEndEvent extends IndexedStateReducer {
    /**
     * Shared instance built from AccessReducer(4) with index 8, created once at class load.
     */
    public static final ShowWillEndEvent instance = new ShowWillEndEvent(new AccessReducer(4), 8);

    public ShowWillEndEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equality is by type alone, so new instances match the shared one.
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
