/*
 * Singleton action whose state change comes from the ChatRoomStateReducer(1) given to BaseAction.
 * RestoreMaxMessageCount and ShowLoading use the same class with 2 and 3, and equality ignores the
 * reducer.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

public final class HideLoading extends BaseAction {
    public static final HideLoading instance = new HideLoading(new ChatRoomStateReducer(1), 6);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HideLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -672894023;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }

    public HideLoading(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
