/*
 * Bridges a WebView value callback to a Kotlin coroutine, resuming the suspended caller with Unit
 * whatever value arrives, null included.
 */
package com.mimeza.fromm.core.platform.web;

import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback<Boolean> {
    public final kotlin.coroutines.Continuation<kotlin.Unit> continuation;

    public JsResultCallback(kotlin.coroutines.Continuation<kotlin.Unit> continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Boolean value) {
        this.continuation.resumeWith(kotlin.Unit.INSTANCE);
    }
}
