package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

/**
 * Singleton dispatcher built from StateReducer(6) and id 9. Equality and hash ignore the reducer,
 * so any two instances compare equal.
 */
public final class UpdateIsAllMessagesSaved extends StateTypeDispatcher {
    public static final UpdateIsAllMessagesSaved INSTANCE = new UpdateIsAllMessagesSaved(new StateReducer(6), 9);

    public UpdateIsAllMessagesSaved(Reducer reducer, int id) {
        super(reducer, id);
    }

    @Override
    public String toString() {
        return "UpdateIsAllMessagesSaved";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof UpdateIsAllMessagesSaved;
    }

    @Override
    public int hashCode() {
        return 77958711;
    }
}
