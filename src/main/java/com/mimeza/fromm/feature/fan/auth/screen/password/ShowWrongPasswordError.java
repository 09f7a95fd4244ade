/*
 * Singleton command built with a ChatRoomStateReducer made from 10 and type 12, both passed to
 * StateTypeDispatcher. DisableConfirmButton uses 9 with the same classes. Every
 * ShowWrongPasswordError equals every other, shares one hash and prints its class name.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class ShowWrongPasswordError extends StateTypeDispatcher {
    public static final ShowWrongPasswordError Instance;

    static {
        ShowWrongPasswordError mviArtitChanged = new ShowWrongPasswordError(
                new ChatRoomStateReducer(10),
                12
        );
        Instance = mviArtitChanged;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowWrongPasswordError)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = -2022705431;
        return result;
    }

    @Override
    public String toString() {
        String str = "ShowWrongPasswordError";
        return str;
    }

    /**
     * Since equals ignores these arguments, a second instance made here is indistinguishable from
     * Instance in comparisons and hashed collections.
     */
    public ShowWrongPasswordError(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
