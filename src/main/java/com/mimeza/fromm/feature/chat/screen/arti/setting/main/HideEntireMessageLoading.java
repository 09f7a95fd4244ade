package com.mimeza.fromm.feature.chat.screen.arti.setting.main;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Shared reducer: the restore of every message stops showing its progress.
 */
public final class HideEntireMessageLoading implements Reducer {
    public static final HideEntireMessageLoading instance = new HideEntireMessageLoading();

    private HideEntireMessageLoading() {
    }

    @Override
    public MviState reduce(MviState state) {
        ArtiSettingsState s = (ArtiSettingsState) state;
        return s.withEntireLoading(false);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        // Equality is by type only, so any instance equals the
        // shared one. The fixed hashCode agrees with this.
        if (!(object instanceof HideEntireMessageLoading)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1085677708;
    }

    @Override
    public final String toString() {
        return "HideEntireMessageLoading";
    }
}
