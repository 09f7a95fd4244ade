package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.google.android.exoplayer2.H0;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

/**
 * Shared dispatcher built the same way as its siblings. Only the reducer argument differs, and the
 * int passed up is again 2.
 */
public final class HideRecentMessageLoading extends StateTypeDispatcher {
    public static final HideRecentMessageLoading instance = new HideRecentMessageLoading(new H0(26), 2);

    public HideRecentMessageLoading(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Any HideRecentMessageLoading equals any other, whatever reducer it holds. That is why
        // hashCode can return one constant.
        if (!(object instanceof HideRecentMessageLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1262446402;
    }

    @Override
    public final String toString() {
        return "HideRecentMessageLoading";
    }
}
