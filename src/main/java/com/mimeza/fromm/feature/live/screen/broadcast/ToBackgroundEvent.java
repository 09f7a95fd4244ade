/*
 * Event whose shared static instance passes a WebViewStateReducer(5) and the value 8 to
 * IndexedStateReducer.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.inappweb.web.WebViewStateReducer;

public final class ToBackgroundEvent extends IndexedStateReducer {
    public static final ToBackgroundEvent instance = new ToBackgroundEvent(new WebViewStateReducer(5), 8);

    public ToBackgroundEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only the type is compared, so all instances are equal and the constant hash code
            // stays consistent.
            return obj instanceof ToBackgroundEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1984217266;
    }

    @Override
    public final String toString() {
        return "ToBackground";
    }
}
