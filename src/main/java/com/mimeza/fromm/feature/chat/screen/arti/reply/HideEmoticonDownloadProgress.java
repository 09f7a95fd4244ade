package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.E0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class HideEmoticonDownloadProgress extends StateTypeDispatcher {

    /**
     * Shared instance. Any HideEmoticonDownloadProgress equals it, since equals checks only the
     * type and hashCode returns a fixed value.
     */
    public static final HideEmoticonDownloadProgress INSTANCE = new HideEmoticonDownloadProgress(new E0_2(23), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideEmoticonDownloadProgress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1587254710;
    }

    @Override
    public final String toString() {
        return "HideEmoticonDownloadProgress";
    }

    public HideEmoticonDownloadProgress(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
