package com.mimeza.fromm.feature.inappweb.browser

import androidx.compose.runtime.State
import com.mimeza.fromm.feature.inappweb.WebViewContainer

/** Loads the current state's URL with its headers into the WebView. */
internal suspend fun refreshWebView(
    webViewContainer: WebViewContainer,
    stateDelegate: State<BrowserState>,
) {
    // URL and headers are read at call time; later state changes take effect only on another call.
    val url = stateDelegate.value.url
    val headers = stateDelegate.value.headers
    webViewContainer.load(url, headers)
}
