/*
 * Singleton state dispatcher that gives StateTypeDispatcher a C0_2 reducer and kind 0. Because
 * equals checks only the type, every HideLoading is equal to every other, and all share one
 * constant hash.
 */
package com.mimeza.fromm.feature.chat.screen.arti.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class HideLoading extends StateTypeDispatcher {
    /**
     * The shared instance is created at class load. The constructor is still public, so other
     * instances can exist, yet they compare equal to this one.
     */
    public static final HideLoading instance = new HideLoading(new com.google.android.exoplayer2.C0_2(21), 0);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HideLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with the type-only equals.
        return -403868141;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }

    public HideLoading(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
