/*
 * Reducer that returns the state built by withRecentLoading(false) on the settings state. It
 * undoes what ShowRecentMessageLoading sets.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class HideRecentMessageLoading implements Reducer {
    public static final HideRecentMessageLoading instance = new HideRecentMessageLoading();

    private HideRecentMessageLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        // The cast throws ClassCastException for any other MviState type, so this reducer works
        // only on ArtiSettingsState.
        ArtiSettingsState s = (ArtiSettingsState) state;
        return s.withRecentLoading(false);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof HideRecentMessageLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // This constant agrees with equals, which treats every instance as equal.
        return -1262446402;
    }

    @Override
    public final String toString() {
        return "HideRecentMessageLoading";
    }
}
