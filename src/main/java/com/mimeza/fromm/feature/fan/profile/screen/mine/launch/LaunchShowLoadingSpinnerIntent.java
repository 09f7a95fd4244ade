/*
 * A StateTypeDispatcher built from a StateReducer created with 18 and the state type 24.
 * ChangeToEditProfileIntent uses the same numbers, but with StateReducer2.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.chat.screen.arti.chatroom.StateTypeDispatcher;
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.StateReducer;

/**
 * ローディングスピナーを表示するIntent。
 */
public final class LaunchShowLoadingSpinnerIntent extends StateTypeDispatcher {
    public static final LaunchShowLoadingSpinnerIntent INSTANCE =
            new LaunchShowLoadingSpinnerIntent(new StateReducer(18), 24);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof LaunchShowLoadingSpinnerIntent;
    }

    @Override
    public int hashCode() {
        return -1271541468;
    }

    @Override
    public String toString() {
        return "ShowLoadingSpinner";
    }

    /**
     * Public, so callers may build other pairs; equals still matches any of them with INSTANCE by
     * type alone.
     */
    public LaunchShowLoadingSpinnerIntent(Reducer reducer, int stateType) {
        super(reducer, stateType);
    }
}
