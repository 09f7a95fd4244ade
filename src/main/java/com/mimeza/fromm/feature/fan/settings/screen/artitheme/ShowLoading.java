package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

/**
 * Every ShowLoading equals every other, so the hash must remain a fixed constant to agree with
 * equals.
 */
public final class ShowLoading extends StateTypeDispatcher {

    /**
     * Single shared instance, created once at class load with its own reducer.
     */
    public static final ShowLoading INSTANCE = new ShowLoading(new StateReducer(22), 29);

    public ShowLoading(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object o) {
        return this == o
            || o instanceof ShowLoading;
    }

    @Override
    public final int hashCode() {
        return -519002556;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }
}
