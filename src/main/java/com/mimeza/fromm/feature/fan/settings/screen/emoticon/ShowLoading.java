package com.mimeza.fromm.feature.fan.settings.screen.emoticon;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

/**
 * Equality ignores the reducer and index given to the constructor. Any ShowLoading equals INSTANCE
 * and shares its constant hash.
 */
public final class ShowLoading extends IndexedStateReducer {
    public static final ShowLoading INSTANCE = new ShowLoading(new ChatRoomStateReducer(23), 0);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowLoading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -120079358;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }

    public ShowLoading(MviReducer reducer, int index) {
        super(reducer, index);
    }
}
