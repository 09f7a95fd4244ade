/*
 * Singleton action whose state change comes from the IndexedStateReducer(1) given to BaseAction.
 * IncreaseRemainMessageCount and ShowEmoticonPicker use the same class with 2 and 3. equals
 * ignores the reducer entirely.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

public final class HideEmoticonPicker extends BaseAction {
    public static final HideEmoticonPicker instance = new HideEmoticonPicker(new IndexedStateReducer(1), 6);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HideEmoticonPicker)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1374244247;
    }

    @Override
    public final String toString() {
        return "HideEmoticonPicker";
    }

    public HideEmoticonPicker(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
