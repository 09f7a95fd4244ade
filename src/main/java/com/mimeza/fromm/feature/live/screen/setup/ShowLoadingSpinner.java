package com.mimeza.fromm.feature.live.screen.setup;

public final class ShowLoadingSpinner extends com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer {
    /**
     * Shared instance. equals ignores the reducer and index given to the constructor, so any two
     * ShowLoadingSpinner objects compare equal.
     */
    public static final ShowLoadingSpinner INSTANCE = new ShowLoadingSpinner(new com.mimeza.fromm.feature.live.screen.access.ActionDispatcher(9), 10);

    public ShowLoadingSpinner(com.mimeza.fromm.core.architecture.mvi.Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowLoadingSpinner)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Constant hash, consistent with equals treating all instances alike.
        return 1391942299;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ShowLoadingSpinner";
    }
}
