package com.mimeza.fromm.feature.chat.screen.arti.reply;

import com.google.android.exoplayer2.H0;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ShowEmoticonDownloadProgress extends StateTypeDispatcher {

    /**
     * Shared instance. Any ShowEmoticonDownloadProgress equals it, since equals checks only the
     * type and hashCode returns a fixed value.
     */
    public static final ShowEmoticonDownloadProgress INSTANCE = new ShowEmoticonDownloadProgress(new H0(24), 1);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowEmoticonDownloadProgress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -570305935;
    }

    @Override
    public final String toString() {
        return "ShowEmoticonDownloadProgress";
    }

    public ShowEmoticonDownloadProgress(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
