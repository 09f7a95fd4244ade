/*
 * Singleton action whose state change comes from the ChatRoomStateReducer(2) given to BaseAction.
 * HideLoading and ShowLoading use 1 and 3 of the same class. Equality ignores the reducer, so
 * every instance matches.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

public final class RestoreMaxMessageCount extends BaseAction {
    public static final RestoreMaxMessageCount instance = new RestoreMaxMessageCount(new ChatRoomStateReducer(2), 6);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RestoreMaxMessageCount)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1197500639;
    }

    @Override
    public final String toString() {
        return "RestoreMaxMessageCount";
    }

    public RestoreMaxMessageCount(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
