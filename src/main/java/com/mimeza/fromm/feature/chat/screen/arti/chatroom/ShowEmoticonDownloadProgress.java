/*
 * Singleton state dispatcher that gives StateTypeDispatcher an E0_2 reducer and kind 0. equals
 * checks only the type, so every instance is equal to every other and all share one constant hash.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ShowEmoticonDownloadProgress extends StateTypeDispatcher {
    /**
     * The shared instance is built at class load. The public constructor still allows more
     * instances, which compare equal to this one anyway.
     */
    public static final ShowEmoticonDownloadProgress instance = new ShowEmoticonDownloadProgress(new com.google.android.exoplayer2.E0_2(21), 0);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowEmoticonDownloadProgress)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash matches the type-only equals above.
        return -1275843009;
    }

    @Override
    public final String toString() {
        return "ShowEmoticonDownloadProgress";
    }

    public ShowEmoticonDownloadProgress(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
