/*
 * Reducer-carrying singleton action built with mask 6 on top of StateTypeDispatcher and compared
 * purely by type.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.google.android.exoplayer2.E0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ClearSearchInput extends StateTypeDispatcher {
    public static final ClearSearchInput INSTANCE = new ClearSearchInput(new E0_2(29), 6);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearSearchInput)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 332222390;
    }

    @Override
    public final String toString() {
        return "ClearSearchInput";
    }

    /**
     * Public, so more instances can be made, yet each equals INSTANCE and shares its hash code
     * because neither method reads the reducer or mask.
     */
    public ClearSearchInput(Reducer init, int mask) {
        super(init, mask);
    }
}
