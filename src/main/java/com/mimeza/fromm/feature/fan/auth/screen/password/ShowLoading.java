/*
 * Singleton command that passes a StateReducer2 made from 10 and type 12 to StateTypeDispatcher.
 * ClearPasswordText uses 9 with the same reducer class and type. Equality is by class alone, with
 * one fixed hash.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

public final class ShowLoading extends StateTypeDispatcher {
    public static final ShowLoading Instance;

    static {
        ShowLoading mviArtitChanged = new ShowLoading(new StateReducer2(10), 12);
        Instance = mviArtitChanged;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1023124851;
        return result;
    }

    @Override
    public String toString() {
        String str = "ShowLoading";
        return str;
    }

    /**
     * Any ShowLoading built through this constructor equals Instance, whatever its arguments.
     */
    public ShowLoading(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
