package com.mimeza.fromm.fan.ui.home.more

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The more tab's page client: links within the more page's site stay in its WebView, links to
 * other hosts open in the in-app browser; load errors of the main frame are recorded as
 * [MoreFragment.WebViewError].
 */
class MoreWebViewClient(private val fragment: MoreFragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val host = request.url.host
        if (host == null || host == android.net.Uri.parse(view.url ?: "").host) return false
        val activity = fragment.activity ?: return false
        fragment.navigator.open(activity, request.url.toString())
        return true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame != true) return
        FirebaseCrashlytics.getInstance().recordException(
            MoreFragment.WebViewError("WebViewError ${error?.errorCode} ${error?.description} ${request.url}")
        )
    }
}
