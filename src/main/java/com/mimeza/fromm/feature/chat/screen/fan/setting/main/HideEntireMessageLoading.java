/*
 * Reducer that clears the entire-loading flag, returning whatever
 * SettingMainState.withEntireLoading(false) yields. It is the counterpart of
 * ShowEntireMessageLoading, which passes true.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Shared reducer of the settings state. Every instance equals every other.
 */
public final class HideEntireMessageLoading implements Reducer {
    public static final HideEntireMessageLoading INSTANCE = new HideEntireMessageLoading();

    /**
     * The private constructor leaves INSTANCE as the only object of this type.
     */
    private HideEntireMessageLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        // The cast requires a SettingMainState, and any other MviState makes reduce throw
        // ClassCastException.
        return ((SettingMainState) state).withEntireLoading(false);
    }

    @Override
    public String toString() {
        return "HideEntireMessageLoading";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof HideEntireMessageLoading;
    }

    @Override
    public int hashCode() {
        return 1744091474;
    }
}
