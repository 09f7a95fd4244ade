/*
 * Hands a LoadUrl's url and cookie pairs to setCookieAndLoadUrl, passing the web view as both
 * receiver and first argument.
 */
package com.mimeza.fromm.feature.inappweb.web

import com.mimeza.fromm.core.platform.web.CommonWebView

internal suspend fun WebViewScreenLoadEffect(webView: CommonWebView, action: LoadUrl) {
    return webView.setCookieAndLoadUrl(webView, action.url, action.cookieKeyValues)
}
