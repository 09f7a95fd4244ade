/*
 * Reducer that sets the recent-loading flag through SettingMainState.withRecentLoading(true).
 * HideRecentMessageLoading reverses it by passing false.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Shared reducer of the settings state. Every instance equals every other.
 */
public final class ShowRecentMessageLoading implements Reducer {
    public static final ShowRecentMessageLoading INSTANCE = new ShowRecentMessageLoading();

    /**
     * A private constructor keeps INSTANCE as the single object of the type.
     */
    private ShowRecentMessageLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        // The argument must be a SettingMainState, otherwise the cast throws ClassCastException.
        return ((SettingMainState) state).withRecentLoading(true);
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
