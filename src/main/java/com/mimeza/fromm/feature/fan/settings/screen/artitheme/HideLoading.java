/*
 * Singleton reducer that returns a copy of ArtiThemeState with isLoading forced to false. Themes,
 * selection, dialog flag and pending theme all carry over, and it undoes what ShowLoading sets.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class HideLoading implements Reducer {

    /**
     * Created once at class load. Callers reuse this INSTANCE.
     */
    public static final HideLoading INSTANCE = new HideLoading();

    @Override
    public final boolean equals(Object o) {
        return this == o
            || o instanceof HideLoading;
    }

    @Override
    public final int hashCode() {
        return -1027572641;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }

    /** Loading ended, done or failed. */
    @Override
    public final MviState reduce(MviState state) {
        ArtiThemeState s = (ArtiThemeState) state;
        // Only the third constructor argument differs from the input; for example loading=true
        // with dialog=true becomes loading=false with dialog=true.
        return new ArtiThemeState(s.getThemes(), s.getSelectedTheme(), false, s.isDialogVisible(), s.getPendingTheme());
    }
}
