/*
 * Reducer that returns the state built by withRecentLoading(true). The flag stays set until
 * HideRecentMessageLoading is reduced.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ShowRecentMessageLoading implements Reducer {
    /**
     * No other instance can be made, because the constructor below is private.
     */
    public static final ShowRecentMessageLoading instance = new ShowRecentMessageLoading();

    private ShowRecentMessageLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        // Any state other than ArtiSettingsState makes this cast throw ClassCastException.
        ArtiSettingsState s = (ArtiSettingsState) state;
        return s.withRecentLoading(true);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ShowRecentMessageLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -383751431;
    }

    @Override
    public final String toString() {
        return "ShowRecentMessageLoading";
    }
}
