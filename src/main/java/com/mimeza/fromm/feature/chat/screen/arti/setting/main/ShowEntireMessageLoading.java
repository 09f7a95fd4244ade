package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.google.android.exoplayer2.C0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

/**
 * Shared dispatcher. The public constructor still allows more instances, but they compare equal to
 * this one.
 */
public final class ShowEntireMessageLoading extends StateTypeDispatcher {
    public static final ShowEntireMessageLoading instance = new ShowEntireMessageLoading(new C0_2(27), 2);

    public ShowEntireMessageLoading(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Type-only equality: two instances with different reducers are equal. The constant
        // hashCode keeps hash-based collections consistent with that.
        if (!(object instanceof ShowEntireMessageLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -206982737;
    }

    @Override
    public final String toString() {
        return "ShowEntireMessageLoading";
    }
}
