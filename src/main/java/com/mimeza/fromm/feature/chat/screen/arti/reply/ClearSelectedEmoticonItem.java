package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.C0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ClearSelectedEmoticonItem extends StateTypeDispatcher {

    /**
     * Shared instance. Instances built through the public constructor are equal to this one,
     * because equals checks only the type and hashCode is constant.
     */
    public static final ClearSelectedEmoticonItem INSTANCE = new ClearSelectedEmoticonItem(new C0_2(23), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearSelectedEmoticonItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 57683112;
    }

    @Override
    public final String toString() {
        return "ClearSelectedEmoticonItem";
    }

    public ClearSelectedEmoticonItem(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
