package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.H0;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ClearReplies extends StateTypeDispatcher {

    /**
     * Shared instance. Any other ClearReplies compares equal to it, since equals checks only the
     * type and the hash is fixed.
     */
    public static final ClearReplies INSTANCE = new ClearReplies(new H0(22), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearReplies)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1215619284;
    }

    @Override
    public final String toString() {
        return "ClearReplies";
    }

    public ClearReplies(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
