package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateUpdater;

/**
 * Singleton dispatcher built from ChatRoomStateUpdater(6) and id 9. Equality and hash depend only
 * on the type, not on the wrapped reducer.
 */
public final class ShowEntireMessageLoading extends StateTypeDispatcher {
    public static final ShowEntireMessageLoading INSTANCE = new ShowEntireMessageLoading(new ChatRoomStateUpdater(6), 9);

    public ShowEntireMessageLoading(Reducer reducer, int id) {
        super(reducer, id);
    }

    @Override
    public String toString() {
        return "ShowEntireMessageLoading";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof ShowEntireMessageLoading;
    }

    @Override
    public int hashCode() {
        return -1672180851;
    }
}
