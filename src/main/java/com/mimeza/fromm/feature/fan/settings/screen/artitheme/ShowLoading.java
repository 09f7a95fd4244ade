/*
 * Singleton reducer that copies an ArtiThemeState with isLoading set to true, keeping themes,
 * selection, dialog flag and pending theme. HideLoading sets the same slot back to false.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ShowLoading implements Reducer {

    /**
     * Single shared instance, created once at class load.
     */
    public static final ShowLoading INSTANCE = new ShowLoading();

    @Override
    public final boolean equals(Object o) {
        return this == o
            || o instanceof ShowLoading;
    }

    @Override
    public final int hashCode() {
        return -519002556;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }

    /** Loading starts: the screen shows its progress. */
    @Override
    public final MviState reduce(MviState state) {
        ArtiThemeState s = (ArtiThemeState) state;
        // Only the third argument changes; for example loading=false with dialog=true becomes
        // loading=true with dialog=true.
        return new ArtiThemeState(s.getThemes(), s.getSelectedTheme(), true, s.isDialogVisible(), s.getPendingTheme());
    }
}
