package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.mimeza.fromm.core.platform.web.CommonWebView
import com.mimeza.fromm.core.platform.web.CommonWebViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the in-app browser's web view across recompositions, with the page state it reports. A page
 * asking through the JS bridge to open a link in the in-app browser gets it in this same web view.
 */
class InAppBrowserViewModel(context: Context) : ViewModel() {
    private val _pageState = MutableStateFlow(CommonWebViewState.Loading)
    val pageState: StateFlow<CommonWebViewState> = _pageState

    val webView: CommonWebView = CommonWebView(
        context,
        // The bridge is called off the main thread, where the web view must not be touched.
        { url -> Handler(Looper.getMainLooper()).post { load(url) } },
        { state -> _pageState.value = state },
    )

    fun load(url: String) {
        if (url.isNotBlank()) webView.loadUrl(url)
    }
}
