package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.E0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class HideSendLoading extends StateTypeDispatcher {

    /**
     * Shared instance. All HideSendLoading objects are equal with one fixed hash, and none equals
     * a ShowSendLoading.
     */
    public static final HideSendLoading INSTANCE = new HideSendLoading(new E0_2(24), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideSendLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 67527801;
    }

    @Override
    public final String toString() {
        return "HideSendLoading";
    }

    public HideSendLoading(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
