package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.H0;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ShowSendLoading extends StateTypeDispatcher {

    /**
     * Shared instance. All ShowSendLoading objects are equal with one fixed hash, and none equals
     * a HideSendLoading.
     */
    public static final ShowSendLoading INSTANCE = new ShowSendLoading(new H0(25), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowSendLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -927656994;
    }

    @Override
    public final String toString() {
        return "ShowSendLoading";
    }

    public ShowSendLoading(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
