/*
 * Singleton command whose static block gives StateTypeDispatcher a StateReducer made from 9 and
 * type 12. Equality is by class alone, with a fixed hash and the class name as its text.
 */
package com.mimeza.fromm.feature.fan.auth.screen.password;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

public final class HideLoading extends StateTypeDispatcher {
    public static final HideLoading Instance;

    static {
        HideLoading mviArtitChanged = new HideLoading(new StateReducer(9), 12);
        Instance = mviArtitChanged;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HideLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 514554766;
        return result;
    }

    @Override
    public String toString() {
        String str = "HideLoading";
        return str;
    }

    /**
     * Equality ignores reducer and type, so any HideLoading built here equals Instance.
     */
    public HideLoading(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
