/*
 * Event with a shared static instance whose IndexedStateReducer parent gets an AccessReducer(0)
 * and the value 7.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class BannedUserEvent extends IndexedStateReducer {
    public static final BannedUserEvent instance = new BannedUserEvent(new AccessReducer(0), 7);

    public BannedUserEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any BannedUserEvent equals any other, so the fixed hash code keeps equal objects hashing
        // alike.
        if (this != obj) {
            return obj instanceof BannedUserEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 341048908;
    }

    @Override
    public final String toString() {
        return "BannedUser";
    }
}
