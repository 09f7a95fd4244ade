/*
 * Singleton action whose state change comes from the StateReducer(1) given to BaseAction.
 * HideEmoticonDownloadProgress and ShowEmoticonDownloadProgress use 0 and 2 of the same class.
 * equals ignores the reducer.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

public final class InactivateSearching extends BaseAction {
    public static final InactivateSearching instance = new InactivateSearching(new StateReducer(1), 6);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InactivateSearching)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -931252703;
    }

    @Override
    public final String toString() {
        return "InactivateSearching";
    }

    public InactivateSearching(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
