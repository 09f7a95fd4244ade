package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.google.android.exoplayer2.E0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

/**
 * Shared dispatcher over the same reducer class as HideEntireMessageLoading, but built with
 * argument 27 instead of 26.
 */
public final class ShowRecentMessageLoading extends StateTypeDispatcher {
    public static final ShowRecentMessageLoading instance = new ShowRecentMessageLoading(new E0_2(27), 2);

    public ShowRecentMessageLoading(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Compares by class alone, ignoring the wrapped reducer. So replacing instance with a new
        // object keeps equals results unchanged.
        if (!(object instanceof ShowRecentMessageLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -383751431;
    }

    @Override
    public final String toString() {
        return "ShowRecentMessageLoading";
    }
}
