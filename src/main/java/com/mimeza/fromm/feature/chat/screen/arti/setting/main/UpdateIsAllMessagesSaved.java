package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Shared reducer: every message of the room is stored on the device now.
 */
public final class UpdateIsAllMessagesSaved implements Reducer {
    public static final UpdateIsAllMessagesSaved instance = new UpdateIsAllMessagesSaved();

    private UpdateIsAllMessagesSaved() {
    }

    @Override
    public MviState reduce(MviState state) {
        ArtiSettingsState s = (ArtiSettingsState) state;
        return s.withAllMessagesSaved();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Every instance equals every other. The constant hashCode below is
        // what keeps that contract valid.
        if (!(object instanceof UpdateIsAllMessagesSaved)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1543156825;
    }

    @Override
    public final String toString() {
        return "UpdateIsAllMessagesSaved";
    }
}
