/*
 * Reducer that returns SettingMainState.withAllMessagesSaved() for the given state. Unlike the
 * loading reducers, it passes no argument, so the result depends only on that method and the
 * incoming state.
 */
package com.mimeza.fromm.feature.chat.screen.fan.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Shared reducer of the settings state. Every instance equals every other.
 */
public final class UpdateIsAllMessagesSaved implements Reducer {
    public static final UpdateIsAllMessagesSaved INSTANCE = new UpdateIsAllMessagesSaved();

    /**
     * The private constructor makes INSTANCE the only object of this type.
     */
    private UpdateIsAllMessagesSaved() {
    }

    @Override
    public MviState reduce(MviState state) {
        // A state of any type other than SettingMainState makes this cast throw
        // ClassCastException.
        return ((SettingMainState) state).withAllMessagesSaved();
    }

    @Override
    public String toString() {
        return "UpdateIsAllMessagesSaved";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof UpdateIsAllMessagesSaved;
    }

    @Override
    public int hashCode() {
        return 77958711;
    }
}
