package com.mimeza.fromm.feature.live.screen.setup;

public final class ClearEditedLiveTitle extends com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer {
    /**
     * Shared instance. equals ignores the reducer and index given to the constructor, so any two
     * ClearEditedLiveTitle objects compare equal.
     */
    public static final ClearEditedLiveTitle INSTANCE = new ClearEditedLiveTitle(new com.mimeza.fromm.feature.inappweb.web.WebViewStateReducer(9), 10);

    public ClearEditedLiveTitle(com.mimeza.fromm.core.architecture.mvi.Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClearEditedLiveTitle)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Constant hash, consistent with equals treating all instances alike.
        return -1808238249;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ClearEditedLiveTitle";
    }
}
