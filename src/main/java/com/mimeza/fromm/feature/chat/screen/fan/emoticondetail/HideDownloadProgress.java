/*
 * Singleton emoticon detail action built from a chat room StateReducer2 with argument 4 and mask
 * 7, passed to StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class HideDownloadProgress extends StateTypeDispatcher {
    public static final HideDownloadProgress INSTANCE = new HideDownloadProgress(new StateReducer2(4), 7);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any HideDownloadProgress equals any other because only the class is tested, so the
        // constant hash code stays consistent with equals.
        if (!(o instanceof HideDownloadProgress)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1542863117;
    }

    @Override
    public final String toString() {
        return "HideDownloadProgress";
    }

    public HideDownloadProgress(Reducer init, int mask) {
        super(init, mask);
    }
}
