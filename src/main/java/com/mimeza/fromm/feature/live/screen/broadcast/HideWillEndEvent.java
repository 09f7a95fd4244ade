/*
 * Event with a shared static instance whose IndexedStateReducer parent receives a
 * WebViewStateReducer(4) and the value 8.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.inappweb.web.WebViewStateReducer;

public final class HideWillEndEvent extends IndexedStateReducer {
    public static final HideWillEndEvent instance = new HideWillEndEvent(new WebViewStateReducer(4), 8);

    public HideWillEndEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equality depends only on type, so all instances are equal and one constant hash code
            // is enough.
            return obj instanceof HideWillEndEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1263799358;
    }

    @Override
    public final String toString() {
        return "HideWillEnd";
    }
}
