package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.feature.inappweb.WebViewContainer
import websettings.ForceDarkSettings

/** Applies the force-dark setting to the WebView when the feature is supported. */
internal suspend fun applyForceDark(webViewContainer: WebViewContainer, isDarkMode: Boolean) {
    val webView = webViewContainer.webView
    // Without this feature the WebView setting is left untouched, whatever isDarkMode is.
    if (com.bumptech.glide.d_2.s("FORCE_DARK")) {
        if (isDarkMode) {
            ForceDarkSettings.setForceDark(webView.settings, 2)
        } else {
            ForceDarkSettings.setForceDark(webView.settings, 0)
        }
    }
}
