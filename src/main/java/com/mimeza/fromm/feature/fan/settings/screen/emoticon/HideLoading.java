package com.mimeza.fromm.feature.fan.settings.screen.emoticon;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

/**
 * Equality ignores the reducer and index given to the constructor. Any HideLoading equals INSTANCE
 * and shares its constant hash.
 */
public final class HideLoading extends IndexedStateReducer {
    public static final HideLoading INSTANCE = new HideLoading(new StateReducer2(23), 0);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -628649443;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }

    public HideLoading(MviReducer reducer, int index) {
        super(reducer, index);
    }
}
