/*
 * Accepts a WebView and leaves it untouched, so an update step changes nothing.
 */
package com.mimeza.fromm.feature.inappweb.view

import android.webkit.WebView
import kotlin.jvm.internal.Lambda

internal object InAppWebViewUpdateNoOp : Function1<WebView, Unit>, Lambda<Unit>(1) {
    override fun invoke(view: WebView) {
        // no-op
    }
}
