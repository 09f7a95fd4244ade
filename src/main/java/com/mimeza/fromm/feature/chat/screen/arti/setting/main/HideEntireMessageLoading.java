package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.google.android.exoplayer2.E0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

/**
 * Shared dispatcher that hands StateTypeDispatcher a reducer and the int 2. What the int means is
 * decided in the superclass.
 */
public final class HideEntireMessageLoading extends StateTypeDispatcher {
    public static final HideEntireMessageLoading instance = new HideEntireMessageLoading(new E0_2(26), 2);

    public HideEntireMessageLoading(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Equality is by type only, so an instance built with any other reducer still equals the
        // shared one. The fixed hashCode agrees with this.
        if (!(object instanceof HideEntireMessageLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1085677708;
    }

    @Override
    public final String toString() {
        return "HideEntireMessageLoading";
    }
}
