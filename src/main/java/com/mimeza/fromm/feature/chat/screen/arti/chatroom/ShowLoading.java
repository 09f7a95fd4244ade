/*
 * Singleton state dispatcher that passes a C0_2 reducer and kind 0 to StateTypeDispatcher. All
 * ShowLoading objects compare equal and share one fixed hash.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ShowLoading extends StateTypeDispatcher {
    /**
     * Uses the same reducer class as HideLoading but a different constructor argument.
     */
    public static final ShowLoading instance = new ShowLoading(new com.google.android.exoplayer2.C0_2(22), 0);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 104701944;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }

    public ShowLoading(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
