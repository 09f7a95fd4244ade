/*
 * Singleton reducer that copies an ArtiThemeState with the dialog flag set to false and every
 * other field carried over. It is the counterpart of ShowDownloading, which sets that flag to
 * true.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class HideDownloading implements Reducer {

    /**
     * Single shared instance, built once at class load.
     */
    public static final HideDownloading INSTANCE = new HideDownloading();

    @Override
    public final boolean equals(Object o) {
        return this == o
            || o instanceof HideDownloading;
    }

    @Override
    public final int hashCode() {
        return 19330045;
    }

    @Override
    public final String toString() {
        return "HideDownloading";
    }

    /** The download ended, done, failed or cancelled: its dialog goes. */
    @Override
    public final MviState reduce(MviState state) {
        // The incoming state must be an ArtiThemeState, or the cast throws ClassCastException.
        // Reducing again leaves the flag false.
        ArtiThemeState s = (ArtiThemeState) state;
        return new ArtiThemeState(s.getThemes(), s.getSelectedTheme(), s.isLoading(), false, s.getPendingTheme());
    }
}
