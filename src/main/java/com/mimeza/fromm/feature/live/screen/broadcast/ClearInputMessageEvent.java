/*
 * Event with a shared static instance that passes an AccessReducer(2) and the value 8 to its
 * IndexedStateReducer parent.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessReducer;

public final class ClearInputMessageEvent extends IndexedStateReducer {
    public static final ClearInputMessageEvent instance = new ClearInputMessageEvent(new AccessReducer(2), 8);

    public ClearInputMessageEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Comparing only the type makes all instances equal, which lets hashCode return one
            // constant without breaking hash-based collections.
            return obj instanceof ClearInputMessageEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1434610369;
    }

    @Override
    public final String toString() {
        return "ClearInputMessage";
    }
}
