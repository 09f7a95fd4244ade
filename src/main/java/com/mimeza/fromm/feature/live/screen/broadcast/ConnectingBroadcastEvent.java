package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.inappweb.web.WebViewStateReducer;

public final class ConnectingBroadcastEvent extends IndexedStateReducer {
    /**
     * Shared instance built from WebViewStateReducer(3) with index 8. The reducer type is reused
     * from the in-app web package.
     */
    public static final ConnectingBroadcastEvent instance = new ConnectingBroadcastEvent(new WebViewStateReducer(3), 8);

    public ConnectingBroadcastEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Any two instances compare equal, whatever reducer they hold.
            return obj instanceof ConnectingBroadcastEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -744662496;
    }

    @Override
    public final String toString() {
        return "ConnectingBroadcast";
    }
}
