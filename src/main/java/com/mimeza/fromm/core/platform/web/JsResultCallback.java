package com.mimeza.fromm.core.platform.web;

import Wc.r_2;

import android.webkit.ValueCallback;

/**
 * Resumes the continuation once the script result arrives. The Boolean value is ignored, even when
 * it is null.
 */
public final class JsResultCallback implements ValueCallback<Boolean> {
    public final ad.h_2 continuation;

    public JsResultCallback(ad.h_2 continuation) {
        super();
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Boolean value) {
        this.continuation.resumeWith(r_2.a);
    }
}
