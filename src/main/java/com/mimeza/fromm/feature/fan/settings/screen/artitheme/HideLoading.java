package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateUpdater;

/**
 * Every HideLoading equals every other, so the hash must remain a fixed constant to agree with
 * equals.
 */
public final class HideLoading extends StateTypeDispatcher {

    /**
     * Created once at class load with its own reducer. Callers reuse this INSTANCE.
     */
    public static final HideLoading INSTANCE = new HideLoading(new ChatRoomStateUpdater(22), 29);

    public HideLoading(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object o) {
        return this == o
            || o instanceof HideLoading;
    }

    @Override
    public final int hashCode() {
        return -1027572641;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }
}
