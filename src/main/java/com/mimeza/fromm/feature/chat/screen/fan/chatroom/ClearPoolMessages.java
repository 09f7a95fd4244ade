/*
 * Singleton state action that hands a reducer and mask 6 to StateTypeDispatcher and defines
 * equality by class alone.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.google.android.exoplayer2.H0;
import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class ClearPoolMessages extends StateTypeDispatcher {
    public static final ClearPoolMessages INSTANCE = new ClearPoolMessages(new H0(28), 6);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any two ClearPoolMessages objects are equal whatever reducer or mask they hold. This
        // matches the constant hash code and keeps instances from the public constructor equal to
        // INSTANCE.
        if (!(o instanceof ClearPoolMessages)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1107381420;
    }

    @Override
    public final String toString() {
        return "ClearPoolMessages";
    }

    public ClearPoolMessages(Reducer init, int mask) {
        super(init, mask);
    }
}
