/*
 * Turns WebView force-dark on or off from isDarkMode; when the WebView lacks the FORCE_DARK
 * feature, nothing is changed and the page keeps its current setting.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.feature.inappweb.WebViewContainer
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

/** Applies the force-dark setting to the WebView when the feature is supported. */
internal suspend fun applyForceDark(webViewContainer: WebViewContainer, isDarkMode: Boolean) {
    val webView = webViewContainer.webView
    // WebSettingsCompat.setForceDark throws on WebViews without this feature, so the check must
    // come first.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        if (isDarkMode) {
            WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_ON)
        } else {
            WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_OFF)
        }
    }
}
