package com.mimeza.fromm.feature.fan.home.screen.home;

import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ShowLoading extends StateTypeDispatcher {
    /**
     * Built with StateReducer(13) and 16 for the parent. Equality ignores both, so any two
     * ShowLoading values compare equal.
     */
    public static final ShowLoading INSTANCE = new ShowLoading(new StateReducer(13), 16);

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowLoading)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash matches the type-only equals.
     */
    public final int hashCode() {
        return 1645569322;
    }

    public final String toString() {
        return "ShowLoading";
    }

    public ShowLoading(Reducer r, int i) {
        super(r, i);
    }
}
