/*
 * Ignores the supplied Context and always returns the WebView captured at construction, so
 * repeated calls yield one instance.
 */
package com.mimeza.fromm.feature.inappweb.view

import android.content.Context
import android.webkit.WebView
import kotlin.jvm.internal.Lambda

internal class InAppWebViewFactory(private val webView: WebView) : Function1<Context, WebView>, Lambda<WebView>(1) {
    override fun invoke(context: Context): WebView = webView
}
