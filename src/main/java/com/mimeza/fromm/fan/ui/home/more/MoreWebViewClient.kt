package com.mimeza.fromm.fan.ui.home.more

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.feature.inappweb.InAppWebFeature

/**
 * The older home's web tabs' page client (the more tab, and the channel tab as its
 * ChannelWebViewClient): links within the page's site stay in its WebView, links to other hosts
 * open in the in-app browser of [navigator]; a load error of the main frame goes to
 * [onMainFrameError] with its description (the more tab records it as [MoreFragment.WebViewError]).
 */
class MoreWebViewClient(
    private val fragment: Fragment,
    private val navigator: () -> InAppWebFeature,
    private val onMainFrameError: (String) -> Unit,
) : WebViewClient() {

    constructor(fragment: MoreFragment) : this(fragment, { fragment.navigator }, { message ->
        FirebaseCrashlytics.getInstance().recordException(MoreFragment.WebViewError(message))
    })

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val host = request.url.host
        if (host == null || host == android.net.Uri.parse(view.url ?: "").host) return false
        val activity = fragment.activity ?: return false
        navigator().open(activity, request.url.toString())
        return true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame != true) return
        onMainFrameError("WebViewError ${error?.errorCode} ${error?.description} ${request.url}")
    }
}
