/*
 * Singleton state reducer that extends IndexedStateReducer with an AccessReducer built from 9 and
 * the index 11. Any two HideLoading objects compare equal and share one constant hash.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessReducer;

public final class HideLoading extends IndexedStateReducer
{
    public static final HideLoading INSTANCE;

    static {
        // The 11 matches the value that ShowLoading and UpdatePlayingState pass to their parent.
        HideLoading loader = new HideLoading(new AccessReducer(9), 11);
        INSTANCE = loader;
    }

    public HideLoading(Reducer reducer, int index) {
        super(reducer, index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof HideLoading))
            return false;
        // Equality ignores the wrapped reducer and the index; only the type counts.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1617393216;
    }

    @Override
    public final String toString() {
        return "HideLoading";
    }
}
