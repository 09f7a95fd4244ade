/*
 * One shared instance built with mask 6 passes its reducer to StateTypeDispatcher; equality, hash
 * code and string depend on the class only.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.google.android.exoplayer2.C0_2;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ClearReplyInput extends StateTypeDispatcher {
    public static final ClearReplyInput INSTANCE = new ClearReplyInput(new C0_2(29), 6);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearReplyInput)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed for every instance whatever its reducer, consistent with equals, which returns
        // true for any ClearReplyInput.
        return -1510724660;
    }

    @Override
    public final String toString() {
        return "ClearReplyInput";
    }

    public ClearReplyInput(Reducer init, int mask) {
        super(init, mask);
    }
}
