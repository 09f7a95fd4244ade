/*
 * Event with a shared static instance whose IndexedStateReducer parent gets an AccessReducer(1)
 * from the access package and the value 8.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessReducer;

public final class ChangeCameraOptionEvent extends IndexedStateReducer {
    public static final ChangeCameraOptionEvent instance = new ChangeCameraOptionEvent(new AccessReducer(1), 8);

    public ChangeCameraOptionEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality tests only the class, so any two instances are equal and the single hash
        // constant stays consistent with equals.
        if (this != obj) {
            return obj instanceof ChangeCameraOptionEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 530883507;
    }

    @Override
    public final String toString() {
        return "ChangeCameraOption";
    }
}
