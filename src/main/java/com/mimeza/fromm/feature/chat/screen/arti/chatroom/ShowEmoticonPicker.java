/*
 * Singleton state dispatcher that passes an H0 reducer and kind 0 up to StateTypeDispatcher. Any
 * two ShowEmoticonPicker objects are equal, and all share one constant hash.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ShowEmoticonPicker extends StateTypeDispatcher {
    /**
     * Created once at class load. Because equals ignores fields, a second instance from the public
     * constructor still equals this one.
     */
    public static final ShowEmoticonPicker instance = new ShowEmoticonPicker(new com.google.android.exoplayer2.H0(21), 0);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowEmoticonPicker)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1100000376;
    }

    @Override
    public final String toString() {
        return "ShowEmoticonPicker";
    }

    public ShowEmoticonPicker(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
