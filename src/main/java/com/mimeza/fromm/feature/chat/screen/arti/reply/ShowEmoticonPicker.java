package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.C0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ShowEmoticonPicker extends StateTypeDispatcher {

    /**
     * Shared instance. Extra instances from the public constructor compare equal to it, since
     * equals checks only the type and the hash is fixed.
     */
    public static final ShowEmoticonPicker INSTANCE = new ShowEmoticonPicker(new C0_2(25), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowEmoticonPicker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1168279338;
    }

    @Override
    public final String toString() {
        return "ShowEmoticonPicker";
    }

    public ShowEmoticonPicker(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
