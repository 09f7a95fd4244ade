/*
 * Singleton action passing a StateReducer2 built with argument 0, plus mask 6, to
 * StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;

public final class CloseNotice extends StateTypeDispatcher {
    public static final CloseNotice INSTANCE = new CloseNotice(new StateReducer2(0), 6);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // All CloseNotice instances are equal regardless of the reducer or mask given to the
        // constructor, so a comparison against INSTANCE holds for any of them.
        if (!(o instanceof CloseNotice)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -863834865;
    }

    @Override
    public final String toString() {
        return "CloseNotice";
    }

    public CloseNotice(Reducer init, int mask) {
        super(init, mask);
    }
}
