/*
 * Singleton action whose state change comes from the ChatRoomStateReducer(3) given to BaseAction.
 * HideLoading and RestoreMaxMessageCount use 1 and 2, and all instances compare equal.
 */
package com.mimeza.fromm.feature.chat.screen.fan.chatroom;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.BaseAction;

public final class ShowLoading extends BaseAction {
    public static final ShowLoading instance = new ShowLoading(new ChatRoomStateReducer(3), 6);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -164323938;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }

    public ShowLoading(MviReducer reducer, int i) {
        super(reducer, i);
    }
}
