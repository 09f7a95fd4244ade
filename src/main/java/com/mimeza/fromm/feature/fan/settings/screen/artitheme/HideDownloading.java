package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

/**
 * Every HideDownloading equals every other, so hashCode has to be a constant to stay consistent
 * with equals.
 */
public final class HideDownloading extends StateTypeDispatcher {

    /**
     * Single shared instance, built once at class load with its own reducer.
     */
    public static final HideDownloading INSTANCE = new HideDownloading(new StateReducer(21), 29);

    public HideDownloading(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object o) {
        return this == o
            || o instanceof HideDownloading;
    }

    @Override
    public final int hashCode() {
        return 19330045;
    }

    @Override
    public final String toString() {
        return "HideDownloading";
    }
}
