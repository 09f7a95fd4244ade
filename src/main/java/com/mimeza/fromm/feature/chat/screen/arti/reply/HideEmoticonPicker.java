package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.H0;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class HideEmoticonPicker extends StateTypeDispatcher {

    /**
     * Shared instance. Extra instances compare equal to it, since equals checks only the type and
     * the hash never varies.
     */
    public static final HideEmoticonPicker INSTANCE = new HideEmoticonPicker(new H0(23), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideEmoticonPicker)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 559262895;
    }

    @Override
    public final String toString() {
        return "HideEmoticonPicker";
    }

    public HideEmoticonPicker(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
