/*
 * Singleton command built once in the static block. It hands a StateReducer2 made from 9, together
 * with type 12, to the StateTypeDispatcher constructor. Equality depends on the class alone, the
 * hash is a single constant and toString returns the class name.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class ClearPasswordText extends StateTypeDispatcher {
    public static final ClearPasswordText Instance;

    static {
        ClearPasswordText mviArtitChanged = new ClearPasswordText(new StateReducer2(9), 12);
        Instance = mviArtitChanged;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClearPasswordText)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = -1231530935;
        return result;
    }

    @Override
    public String toString() {
        String str = "ClearPasswordText";
        return str;
    }

    /**
     * The constructor is public, so other instances can be made with other arguments. They still
     * equal Instance, because equals checks only the class.
     */
    public ClearPasswordText(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
