package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessReducer;

public final class HideBufferingEvent extends IndexedStateReducer {
    /**
     * Shared instance built from AccessReducer(3) with index 8, created once at class load.
     */
    public static final HideBufferingEvent instance = new HideBufferingEvent(new AccessReducer(3), 8);

    public HideBufferingEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any two instances compare equal, which makes the fixed hash below consistent.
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
