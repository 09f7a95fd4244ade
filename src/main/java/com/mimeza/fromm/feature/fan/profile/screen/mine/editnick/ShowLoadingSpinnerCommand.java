package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class ShowLoadingSpinnerCommand extends StateTypeDispatcher {
    /**
     * Shared instance with ChatRoomStateReducer(16) and kind 21.
     */
    public static final ShowLoadingSpinnerCommand INSTANCE = new ShowLoadingSpinnerCommand(new ChatRoomStateReducer(16), 21);

    /**
     * Any instance compares equal to INSTANCE, whatever reducer or kind the public constructor
     * received. Equality checks type only.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowLoadingSpinnerCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1823885084;
    }

    @Override
    public final String toString() {
        return "ShowLoadingSpinner";
    }

    public ShowLoadingSpinnerCommand(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
