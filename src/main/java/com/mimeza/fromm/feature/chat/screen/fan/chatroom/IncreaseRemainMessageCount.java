/*
 * Singleton action whose state change comes from the IndexedStateReducer(2) given to BaseAction.
 * HideEmoticonPicker and ShowEmoticonPicker use 1 and 3 of the same class, and all instances
 * compare equal whatever reducer they hold.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

public final class IncreaseRemainMessageCount extends BaseAction {
    public static final IncreaseRemainMessageCount instance = new IncreaseRemainMessageCount(new IndexedStateReducer(2), 6);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof IncreaseRemainMessageCount)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 135350199;
    }

    @Override
    public final String toString() {
        return "IncreaseRemainMessageCount";
    }

    public IncreaseRemainMessageCount(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
