package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class HideLoading extends StateTypeDispatcher {
    /**
     * Built with StateReducer2(13) and 16 for the parent. Equality ignores both, so any two
     * HideLoading values compare equal.
     */
    public static final HideLoading INSTANCE = new HideLoading(new StateReducer2(13), 16);

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HideLoading)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash matches the type-only equals.
     */
    public final int hashCode() {
        return 1136999237;
    }

    public final String toString() {
        return "HideLoading";
    }

    public HideLoading(Reducer r, int i) {
        super(r, i);
    }
}
