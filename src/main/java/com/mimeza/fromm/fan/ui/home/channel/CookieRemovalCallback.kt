package com.mimeza.fromm.fan.ui.home.channel

import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * Runs once CookieManager.removeAllCookies has finished (it is asynchronous and clears every
 * site's cookies): sets [cookies] for [domain], flushes them to storage and only then loads [url]
 * in [webView], so the page's first request carries the fresh cookies.
 */
class CookieRemovalCallback(
    private val domain: String,
    private val cookies: List<Pair<String, String>>,
    private val webView: WebView,
    private val url: String,
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        val cookieManager = CookieManager.getInstance()
        cookies.forEach { (name, value) ->
            cookieManager.setCookie(url, "$name=$value; domain=$domain; path=/")
        }
        cookieManager.flush()
        webView.loadUrl(url)
    }
}
