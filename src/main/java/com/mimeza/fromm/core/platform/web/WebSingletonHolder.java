/*
 * Marker type that JsCallBuilder turns into the JavaScript literal undefined.
 */
package com.mimeza.fromm.core.platform.web;

public final class WebSingletonHolder {
    public static final WebSingletonHolder INSTANCE = new WebSingletonHolder();

    public WebSingletonHolder() {
        super();
    }
}
