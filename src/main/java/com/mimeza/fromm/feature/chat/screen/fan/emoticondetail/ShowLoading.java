/*
 * Singleton action that pairs a StateReducer2 made with argument 5 with mask 7 for
 * StateTypeDispatcher.
 */
package com.mimeza.fromm.feature.chat.screen.fan.emoticondetail;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class ShowLoading extends StateTypeDispatcher {
    public static final ShowLoading INSTANCE = new ShowLoading(new StateReducer2(5), 7);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The check tests the class only, so every ShowLoading equals INSTANCE and returns the
        // same fixed hash code, whatever reducer or mask it was built with.
        if (!(o instanceof ShowLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1054339395;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }

    public ShowLoading(Reducer init, int mask) {
        super(init, mask);
    }
}
