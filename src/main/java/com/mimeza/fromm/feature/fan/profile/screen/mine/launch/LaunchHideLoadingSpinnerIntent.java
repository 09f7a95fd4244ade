package com.mimeza.fromm.feature.fan.profile.screen.mine.launch;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.ChatRoomStateReducer;

/**
 * ローディングスピナーを非表示にするIntent。
 */
public final class LaunchHideLoadingSpinnerIntent extends StateTypeDispatcher {
    /**
     * Shared instance with state type 24. The edit-status spinner intents use 23.
     */
    public static final LaunchHideLoadingSpinnerIntent INSTANCE =
            new LaunchHideLoadingSpinnerIntent(new ChatRoomStateReducer(18), 24);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof LaunchHideLoadingSpinnerIntent;
    }

    @Override
    public int hashCode() {
        return -1880557911;
    }

    /**
     * This prints the same text as the edit-status hide intent. Tell the two apart by class, not
     * by the printed name.
     */
    @Override
    public String toString() {
        return "HideLoadingSpinner";
    }

    public LaunchHideLoadingSpinnerIntent(Reducer reducer, int stateType) {
        super(reducer, stateType);
    }
}
