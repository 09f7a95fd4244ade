package com.mimeza.fromm.feature.inappweb

import android.webkit.WebView

/** Holds the in-app browser's web view across recompositions (InAppBrowserViewModel). */
interface WebViewContainer {
    val webView: WebView
}
