package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.E0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ClearMentionedMessage extends StateTypeDispatcher {

    /**
     * Shared instance. Extra instances from the public constructor still compare equal to it,
     * because equals checks only the type and hashCode is a constant.
     */
    public static final ClearMentionedMessage INSTANCE = new ClearMentionedMessage(new E0_2(22), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearMentionedMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1930114702;
    }

    @Override
    public final String toString() {
        return "ClearMentionedMessage";
    }

    public ClearMentionedMessage(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
