package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

/**
 * Every ShowDownloading equals every other, so hashCode has to stay a constant to remain
 * consistent with equals.
 */
public final class ShowDownloading extends StateTypeDispatcher {

    /**
     * Built once at class load with its own reducer. Callers reuse this INSTANCE.
     */
    public static final ShowDownloading INSTANCE = new ShowDownloading(new ChatRoomStateReducer(22), 29);

    public ShowDownloading(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object o) {
        return this == o
            || o instanceof ShowDownloading;
    }

    @Override
    public final int hashCode() {
        return -975854750;
    }

    @Override
    public final String toString() {
        return "ShowDownloading";
    }
}
