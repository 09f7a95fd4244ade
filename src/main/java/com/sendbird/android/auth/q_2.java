/*
 * Holds three shared static instances built with fixed int kinds: an ActionDispatcher and an
 * AccessReducer with 12, and a WebViewStateReducer with 13.
 */
package com.sendbird.android.auth;

import com.mimeza.fromm.feature.live.screen.access.AccessReducer;
import com.mimeza.fromm.feature.live.screen.access.ActionDispatcher;

public abstract class q_2 {
    public static final ActionDispatcher a = new ActionDispatcher(12);
    public static final AccessReducer b = new AccessReducer(12);
    public static final com.mimeza.fromm.feature.inappweb.web.WebViewStateReducer c = new com.mimeza.fromm.feature.inappweb.web.WebViewStateReducer(13);
}
