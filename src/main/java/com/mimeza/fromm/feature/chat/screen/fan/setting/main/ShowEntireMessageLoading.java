/*
 * Reducer that sets the entire-loading flag through SettingMainState.withEntireLoading(true).
 * HideEntireMessageLoading undoes it by passing false.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Shared reducer of the settings state. Every instance equals every other.
 */
public final class ShowEntireMessageLoading implements Reducer {
    public static final ShowEntireMessageLoading INSTANCE = new ShowEntireMessageLoading();

    /**
     * With the constructor private, INSTANCE is the only object of this type.
     */
    private ShowEntireMessageLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        // Only a SettingMainState is accepted, and any other state fails the cast with
        // ClassCastException.
        return ((SettingMainState) state).withEntireLoading(true);
    }

    @Override
    public String toString() {
        return "ShowEntireMessageLoading";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof ShowEntireMessageLoading;
    }

    @Override
    public int hashCode() {
        return -1672180851;
    }
}
