/*
 * Singleton command whose static block passes a ChatRoomStateReducer made from 9 and type 12 to
 * StateTypeDispatcher. Type 12 is the value the other password commands here use too. Any two
 * DisableConfirmButton objects are equal, share one hash and print the same name.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

public final class DisableConfirmButton extends StateTypeDispatcher {
    public static final DisableConfirmButton Instance;

    static {
        DisableConfirmButton mviArtitChanged = new DisableConfirmButton(
                new ChatRoomStateReducer(9),
                12
        );
        Instance = mviArtitChanged;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisableConfirmButton)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 104428694;
        return result;
    }

    @Override
    public String toString() {
        String str = "DisableConfirmButton";
        return str;
    }

    /**
     * Extra instances made through this public constructor still equal Instance, even with a
     * different reducer or type, since equals tests only the class.
     */
    public DisableConfirmButton(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
