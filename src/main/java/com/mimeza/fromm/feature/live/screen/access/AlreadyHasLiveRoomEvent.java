/*
 * Event with a shared static instance whose IndexedStateReducer parent gets an ActionDispatcher(0)
 * and the value 7, the same second argument the banned-user event uses.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;

public final class AlreadyHasLiveRoomEvent extends IndexedStateReducer {
    public static final AlreadyHasLiveRoomEvent instance = new AlreadyHasLiveRoomEvent(new ActionDispatcher(0), 7);

    public AlreadyHasLiveRoomEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality checks only the type, so every instance equals every other, which is why
        // hashCode can return one constant.
        if (this != obj) {
            return obj instanceof AlreadyHasLiveRoomEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -510280412;
    }

    @Override
    public final String toString() {
        return "AlreadyHasLiveRoomInOtherChannel";
    }
}
