package com.mimeza.fromm.feature.fan.profile.screen.mine.editstatus;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

/**
 * ローディングスピナーを表示するIntent。
 */
public final class EditStatusShowLoadingSpinnerIntent extends StateTypeDispatcher {
    /**
     * Shared instance built from a StateReducer and state type 23. Compare the hide intent, which
     * uses ChatRoomStateReducer.
     */
    public static final EditStatusShowLoadingSpinnerIntent INSTANCE =
            new EditStatusShowLoadingSpinnerIntent(new StateReducer(17), 23);

    /**
     * Equality checks only the type and ignores the reducer and state type given to the
     * constructor.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof EditStatusShowLoadingSpinnerIntent;
    }

    @Override
    public int hashCode() {
        return 876851268;
    }

    @Override
    public String toString() {
        return "ShowLoadingSpinner";
    }

    public EditStatusShowLoadingSpinnerIntent(Reducer reducer, int stateType) {
        super(reducer, stateType);
    }
}
