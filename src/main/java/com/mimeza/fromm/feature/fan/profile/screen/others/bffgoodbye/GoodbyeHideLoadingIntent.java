/*
 * A StateTypeDispatcher whose INSTANCE pairs a StateReducer2 created with 19 and the state type
 * 25. GoodbyeShowLoadingIntent uses the same numbers with ChatRoomStateReducer.
 */
package com.mimeza.fromm.feature.fan.profile.screen.others.bffgoodbye;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer2;

/**
 * ローディングを非表示にするIntent。
 */
public final class GoodbyeHideLoadingIntent extends StateTypeDispatcher {
    public static final GoodbyeHideLoadingIntent INSTANCE =
            new GoodbyeHideLoadingIntent(new StateReducer2(19), 25);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof GoodbyeHideLoadingIntent;
    }

    @Override
    public int hashCode() {
        return 12378162;
    }

    @Override
    public String toString() {
        return "HideLoading";
    }

    /**
     * Public, so other pairs can be built, yet equals treats all of them as equal to INSTANCE.
     */
    public GoodbyeHideLoadingIntent(Reducer reducer, int stateType) {
        super(reducer, stateType);
    }
}
