package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.C0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class HideLoading extends StateTypeDispatcher {

    /**
     * Shared instance. All HideLoading objects are equal with one fixed hash, and none equals a
     * ShowLoading.
     */
    public static final HideLoading INSTANCE = new HideLoading(new C0_2(24), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -887464031;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }

    public HideLoading(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
