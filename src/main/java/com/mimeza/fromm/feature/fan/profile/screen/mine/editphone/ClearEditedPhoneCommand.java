package com.mimeza.fromm.feature.fan.profile.screen.mine.editphone;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class ClearEditedPhoneCommand extends StateTypeDispatcher {
    /**
     * Shared instance with StateReducer(16) and kind 22, the kind both shown commands in this
     * package pass.
     */
    public static final ClearEditedPhoneCommand INSTANCE = new ClearEditedPhoneCommand(new StateReducer(16), 22);

    /**
     * Equality ignores reducer and kind. An instance made through the public constructor with
     * different arguments still equals INSTANCE.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearEditedPhoneCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -311486962;
    }

    @Override
    public final String toString() {
        return "ClearEditedPhone";
    }

    public ClearEditedPhoneCommand(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
