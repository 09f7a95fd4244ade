/*
 * Android WebView whose init enables JavaScript and DOM storage, exposes a JsBridge to pages as
 * "Fromm", and installs a client that reports page results through stateListener. JsBridge reads
 * dataStore, stateListener, actionListener and hostContext back from this view.
 */
package com.mimeza.fromm.core.platform.web

import android.content.Context
import android.webkit.WebView
import com.mimeza.fromm.core.architecture.mvi.MviIntent

class CommonWebView(
    context: Context,
    val dataStore: (String) -> Unit,
    val stateListener: (CommonWebViewState) -> Unit,
    /** The page's actions for the screen that shows it (the in-app browser's live actions). */
    val actionListener: (MviIntent) -> Unit = {},
) : WebView(context) {

    // Kept so that JsBridge can start activities from the constructor context.
    val hostContext: Context = context

    init {
        setDefaultSettings()
        initJsInterface()
        setWebViewClients()
    }

    private fun setDefaultSettings() {
        with(settings) {
            // javascript 허용여부
            javaScriptEnabled = true
            // DOM 형태로 지정하여 접근할 수 있도록 지원
            domStorageEnabled = true
        }
    }

    private fun initJsInterface() {
        addJavascriptInterface(JsBridge(this), "Fromm")
    }

    private fun setWebViewClients() {
        setWebViewClient(
            ErrorTrackingWebViewClient(
                WebStateCallback(this, 0),
                { isError: Boolean ->
                    if (isError) {
                        // isError maps to Error, and any other report maps to Success.
                        stateListener.invoke(CommonWebViewState.Error)
                    } else {
                        stateListener.invoke(CommonWebViewState.Success)
                    }
                },
                WebStateCallback(this, 1),
            )
        )
    }

    suspend fun setCookieAndLoadUrl(
        view: WebView,
        pageUrl: String,
        list: List<Pair<String, String>>
    ) {
        // Blank URLs are ignored; otherwise the cookies are set and flushed before the page loads.
        if (pageUrl.isBlank()) return

        CookieUtil.setupCookies(pageUrl, list)
        view.loadUrl(pageUrl)
    }
}
