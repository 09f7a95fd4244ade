/*
 * Singleton state reducer that extends IndexedStateReducer with a WebViewStateReducer built from
 * 10 and the index 11. Any two ShowLoading objects compare equal and share one constant hash.
 */
package com.mimeza.fromm.feature.mediabox.screen.audioslider;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.inappweb.web.WebViewStateReducer;

public final class ShowLoading extends IndexedStateReducer
{
    public static final ShowLoading INSTANCE;

    public ShowLoading(Reducer reducer, int index) {
        super(reducer, index);
    }

    static {
        // The static block runs at class load, so INSTANCE is set before any outside code can read
        // it.
        ShowLoading loading = new ShowLoading(new WebViewStateReducer(10), 11);
        INSTANCE = loading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ShowLoading))
            return false;
        // Equality ignores the wrapped reducer and the index; only the type counts.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1108823131;
    }

    @Override
    public final String toString() {
        return "ShowLoading";
    }
}
