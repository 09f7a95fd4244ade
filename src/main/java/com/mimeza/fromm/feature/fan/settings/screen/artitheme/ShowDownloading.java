/*
 * Singleton reducer that copies an ArtiThemeState with the dialog flag set to true while every
 * other field carries over. HideDownloading later clears the same flag.
 */
package com.mimeza.fromm.feature.fan.settings.screen.artitheme;

import com.mimeza.fromm.core.architecture.mvi.MviState;
import com.mimeza.fromm.core.architecture.mvi.Reducer;

public final class ShowDownloading implements Reducer {

    /**
     * Built once at class load. Callers reuse this INSTANCE.
     */
    public static final ShowDownloading INSTANCE = new ShowDownloading();

    @Override
    public final boolean equals(Object o) {
        return this == o
            || o instanceof ShowDownloading;
    }

    @Override
    public final int hashCode() {
        return -975854750;
    }

    @Override
    public final String toString() {
        return "ShowDownloading";
    }

    /** A download starts: its progress dialog shows. */
    @Override
    public final MviState reduce(MviState state) {
        // The incoming state must be an ArtiThemeState, or the cast throws ClassCastException.
        ArtiThemeState s = (ArtiThemeState) state;
        // Only the fourth argument changes; for example loading=false with dialog=false becomes
        // loading=false with dialog=true, and applying it twice still leaves dialog true.
        return new ArtiThemeState(s.getThemes(), s.getSelectedTheme(), s.isLoading(), true, s.getPendingTheme());
    }
}
