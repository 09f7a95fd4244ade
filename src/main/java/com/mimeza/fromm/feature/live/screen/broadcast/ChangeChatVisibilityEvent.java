/*
 * Event whose shared instance is created in a static block, passing a WebViewStateReducer(2) from
 * the in-app web package and the value 8 to IndexedStateReducer.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.Reducer;
import com.mimeza.fromm.feature.fan.settings.screen.emoticon.IndexedStateReducer;
import com.mimeza.fromm.feature.inappweb.web.WebViewStateReducer;

public final class ChangeChatVisibilityEvent extends IndexedStateReducer {
    public static final ChangeChatVisibilityEvent instance;

    static {
        instance = new ChangeChatVisibilityEvent(new WebViewStateReducer(2), 8);
    }

    public ChangeChatVisibilityEvent(Reducer reducer, int i) {
        super(reducer, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The instance check alone decides equality, so every ChangeChatVisibilityEvent equals
            // every other, and returning one constant from hashCode agrees with that.
            return obj instanceof ChangeChatVisibilityEvent ? true : false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1603037693;
    }

    @Override
    public final String toString() {
        return "ChangeChatVisibility";
    }
}
