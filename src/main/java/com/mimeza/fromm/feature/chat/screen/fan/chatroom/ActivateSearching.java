/*
 * Singleton chat room action whose state change comes from the object handed to BaseAction. This
 * class only adds equality that ignores identity, a fixed hash and a fixed name.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

public final class ActivateSearching extends BaseAction {
    public static final ActivateSearching instance = new ActivateSearching(new com.google.android.exoplayer2.E0_2(28), 6);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ActivateSearching)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -2012860314;
    }

    @Override
    public final String toString() {
        return "ActivateSearching";
    }

    /**
     * Other code can use this public constructor to build instances with a different reducer, yet
     * equals still treats every one of them as equal to instance.
     */
    public ActivateSearching(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
