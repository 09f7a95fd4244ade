/*
 * Reducer that clears the recent-loading flag through SettingMainState.withRecentLoading(false).
 * It is the counterpart of ShowRecentMessageLoading, which passes true.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Shared reducer of the settings state. Every instance equals every other.
 */
public final class HideRecentMessageLoading implements Reducer {
    public static final HideRecentMessageLoading INSTANCE = new HideRecentMessageLoading();

    /**
     * Being private, this constructor makes INSTANCE the sole object of the type.
     */
    private HideRecentMessageLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        // The state passed in must be a SettingMainState, or the cast throws ClassCastException.
        return ((SettingMainState) state).withRecentLoading(false);
    }

    @Override
    public String toString() {
        return "HideRecentMessageLoading";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof HideRecentMessageLoading;
    }

    @Override
    public int hashCode() {
        return 1567322780;
    }
}
