/*
 * Event with a shared static instance whose IndexedStateReducer parent gets an ActionDispatcher(4)
 * and the value 8.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.ActionDispatcher;

public final class ShowBufferingEvent extends IndexedStateReducer {
    public static final ShowBufferingEvent instance = new ShowBufferingEvent(new ActionDispatcher(4), 8);

    public ShowBufferingEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Comparing only the class makes every instance equal, so hashCode can return a single
            // constant.
            return obj instanceof ShowBufferingEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 8561564;
    }

    @Override
    public final String toString() {
        return "ShowBuffering";
    }
}
