/*
 * Event with a shared static instance whose IndexedStateReducer parent gets an ActionDispatcher(2)
 * and the value 8.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.ActionDispatcher;

public final class ChangeFreezeEvent extends IndexedStateReducer {
    public static final ChangeFreezeEvent instance = new ChangeFreezeEvent(new ActionDispatcher(2), 8);

    public ChangeFreezeEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any ChangeFreezeEvent equals any other because only the type is compared; the fixed
            // hash code relies on that.
            return obj instanceof ChangeFreezeEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 660657424;
    }

    @Override
    public final String toString() {
        return "ChangeFreeze";
    }
}
