package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class HideLoadingSpinnerCommand extends StateTypeDispatcher {
    /**
     * Shared instance with StateReducer2(16) and kind 21.
     */
    public static final HideLoadingSpinnerCommand INSTANCE = new HideLoadingSpinnerCommand(new StateReducer2(16), 21);

    /**
     * Any instance compares equal to INSTANCE, whatever reducer or kind the public constructor was
     * given. Equality checks type only.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideLoadingSpinnerCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1862065769;
    }

    @Override
    public final String toString() {
        return "HideLoadingSpinner";
    }

    public HideLoadingSpinnerCommand(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
