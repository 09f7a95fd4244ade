package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

/**
 * Singleton dispatcher built from ChatRoomStateReducer(5) and id 9. Equality and hash depend only
 * on the type, never on the reducer held.
 */
public final class HideEntireMessageLoading extends StateTypeDispatcher {
    public static final HideEntireMessageLoading INSTANCE = new HideEntireMessageLoading(new ChatRoomStateReducer(5), 9);

    public HideEntireMessageLoading(Reducer reducer, int id) {
        super(reducer, id);
    }

    @Override
    public String toString() {
        return "HideEntireMessageLoading";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof HideEntireMessageLoading;
    }

    @Override
    public int hashCode() {
        return 1744091474;
    }
}
