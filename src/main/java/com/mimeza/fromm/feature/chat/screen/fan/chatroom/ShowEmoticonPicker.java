/*
 * Singleton action whose state change comes from the IndexedStateReducer(3) given to BaseAction.
 * HideEmoticonPicker and IncreaseRemainMessageCount use 1 and 2 of that class, and equality
 * ignores the reducer.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

public final class ShowEmoticonPicker extends BaseAction {
    public static final ShowEmoticonPicker instance = new ShowEmoticonPicker(new IndexedStateReducer(3), 6);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowEmoticonPicker)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1983260690;
    }

    @Override
    public final String toString() {
        return "ShowEmoticonPicker";
    }

    public ShowEmoticonPicker(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
