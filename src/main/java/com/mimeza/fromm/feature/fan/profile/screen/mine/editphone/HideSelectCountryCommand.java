package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class HideSelectCountryCommand extends StateTypeDispatcher {
    /**
     * Shared instance with StateReducer2(17) and kind 22, matching the other shown command in this
     * package.
     */
    public static final HideSelectCountryCommand INSTANCE = new HideSelectCountryCommand(new StateReducer2(17), 22);

    /**
     * Equality checks type only. An instance built through the public constructor with another
     * reducer or kind still equals INSTANCE.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideSelectCountryCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1754761154;
    }

    @Override
    public final String toString() {
        return "HideSelectCountry";
    }

    public HideSelectCountryCommand(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
