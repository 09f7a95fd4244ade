package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.E0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ShowLoading extends StateTypeDispatcher {

    /**
     * Shared instance. All ShowLoading objects are equal with one fixed hash, and none equals a
     * HideLoading.
     */
    public static final ShowLoading INSTANCE = new ShowLoading(new E0_2(25), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -378893946;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }

    public ShowLoading(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
