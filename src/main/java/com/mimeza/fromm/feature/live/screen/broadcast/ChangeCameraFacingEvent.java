/*
 * Event with a shared static instance whose IndexedStateReducer parent receives an
 * ActionDispatcher(1) and the value 8. Every IndexedStateReducer-based event in this package
 * passes 8 as that second argument.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.ActionDispatcher;

public final class ChangeCameraFacingEvent extends IndexedStateReducer {
    public static final ChangeCameraFacingEvent instance = new ChangeCameraFacingEvent(new ActionDispatcher(1), 8);

    public ChangeCameraFacingEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        // Type-only equality makes all instances equal, which matches the constant hash code.
        if (this != obj) {
            return obj instanceof ChangeCameraFacingEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 258861848;
    }

    @Override
    public final String toString() {
        return "ChangeCameraFacing";
    }
}
