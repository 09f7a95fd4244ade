package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.google.android.exoplayer2.H0;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

/**
 * Shared dispatcher passing 2 to StateTypeDispatcher. It uses the same reducer class as
 * HideRecentMessageLoading, built with 27 instead of 26.
 */
public final class UpdateIsAllMessagesSaved extends StateTypeDispatcher {
    public static final UpdateIsAllMessagesSaved instance = new UpdateIsAllMessagesSaved(new H0(27), 2);

    public UpdateIsAllMessagesSaved(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Every instance equals every other regardless of reducer. The constant hashCode below is
        // what keeps that contract valid.
        if (!(object instanceof UpdateIsAllMessagesSaved)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1543156825;
    }

    @Override
    public final String toString() {
        return "UpdateIsAllMessagesSaved";
    }
}
