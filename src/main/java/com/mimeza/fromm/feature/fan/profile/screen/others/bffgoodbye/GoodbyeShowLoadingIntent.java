/*
 * A StateTypeDispatcher whose INSTANCE pairs a ChatRoomStateReducer created with 19 and the state
 * type 25. It differs from GoodbyeHideLoadingIntent only in the reducer class.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

/**
 * ローディングを表示するIntent。
 */
public final class GoodbyeShowLoadingIntent extends StateTypeDispatcher {
    public static final GoodbyeShowLoadingIntent INSTANCE =
            new GoodbyeShowLoadingIntent(new ChatRoomStateReducer(19), 25);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof GoodbyeShowLoadingIntent;
    }

    @Override
    public int hashCode() {
        return 520948247;
    }

    @Override
    public String toString() {
        // Prints ShowLoading, whereas the launch and edit-status versions print
        // ShowLoadingSpinner.
        return "ShowLoading";
    }

    public GoodbyeShowLoadingIntent(Reducer reducer, int stateType) {
        super(reducer, stateType);
    }
}
