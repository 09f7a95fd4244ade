package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

/**
 * Singleton dispatcher built from StateReducer(5) and id 9. Equality and hash ignore the reducer,
 * so any two instances compare equal.
 */
public final class HideRecentMessageLoading extends StateTypeDispatcher {
    public static final HideRecentMessageLoading INSTANCE = new HideRecentMessageLoading(new StateReducer(5), 9);

    public HideRecentMessageLoading(Reducer reducer, int id) {
        super(reducer, id);
    }

    @Override
    public String toString() {
        return "HideRecentMessageLoading";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof HideRecentMessageLoading;
    }

    @Override
    public int hashCode() {
        return 1567322780;
    }
}
