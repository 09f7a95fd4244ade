/*
 * Reducer that returns the state built by withEntireLoading(true). Only HideEntireMessageLoading
 * clears this flag, so each show needs a matching hide, or the progress stays visible.
 */
package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class ShowEntireMessageLoading implements Reducer {
    /**
     * The constructor is private, so this shared instance is the only one.
     */
    public static final ShowEntireMessageLoading instance = new ShowEntireMessageLoading();

    private ShowEntireMessageLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        // Any state other than ArtiSettingsState makes this cast throw ClassCastException.
        ArtiSettingsState s = (ArtiSettingsState) state;
        return s.withEntireLoading(true);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ShowEntireMessageLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -206982737;
    }

    @Override
    public final String toString() {
        return "ShowEntireMessageLoading";
    }
}
