package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

/**
 * Singleton dispatcher built from ChatRoomStateReducer(6) and id 9. Equality and hash depend only
 * on the type, not on the wrapped reducer.
 */
public final class ShowRecentMessageLoading extends StateTypeDispatcher {
    public static final ShowRecentMessageLoading INSTANCE = new ShowRecentMessageLoading(new ChatRoomStateReducer(6), 9);

    public ShowRecentMessageLoading(Reducer reducer, int id) {
        super(reducer, id);
    }

    @Override
    public String toString() {
        return "ShowRecentMessageLoading";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof ShowRecentMessageLoading;
    }

    @Override
    public int hashCode() {
        return -1848949545;
    }
}
