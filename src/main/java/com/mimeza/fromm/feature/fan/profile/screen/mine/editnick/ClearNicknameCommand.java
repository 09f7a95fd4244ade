package com.mimeza.fromm.feature.fan.profile.screen.mine.editnick;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class ClearNicknameCommand extends StateTypeDispatcher {
    /**
     * Shared instance using StateReducer(15) and kind 21, the kind every shown command in this
     * package passes.
     */
    public static final ClearNicknameCommand INSTANCE = new ClearNicknameCommand(new StateReducer(15), 21);

    /**
     * Equality ignores reducer and kind. An instance built through the public constructor with
     * other arguments still equals INSTANCE.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearNicknameCommand)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 768801873;
    }

    @Override
    public final String toString() {
        return "ClearNickname";
    }

    public ClearNicknameCommand(Reducer reducer, int kind) {
        super(reducer, kind);
    }
}
