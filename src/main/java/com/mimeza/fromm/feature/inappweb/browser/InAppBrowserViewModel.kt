package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.mimeza.fromm.core.platform.web.CommonWebView
import com.mimeza.fromm.core.platform.web.CommonWebViewState
import com.mimeza.fromm.feature.inappweb.WebViewContainer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Keeps the in-app browser's web view across recompositions, with the page state it reports. A page
 * asking through the JS bridge to open a link in the in-app browser gets it in this same web view.
 */
class InAppBrowserViewModel(context: Context) : ViewModel(), WebViewContainer {
    private val _pageState = MutableStateFlow(CommonWebViewState.Loading)
    val pageState: StateFlow<CommonWebViewState> = _pageState

    override val webView: CommonWebView = CommonWebView(
        context,
        // The bridge is called off the main thread, where the web view must not be touched.
        { url -> Handler(Looper.getMainLooper()).post { load(url) } },
        { state -> _pageState.value = state },
        // The page's live actions run on the screen (handleBrowserViewEvent), like the other web actions.
        { action -> send(action as BrowserViewEvent) },
    )

    // Buffered, so an event sent while the screen is not collecting waits for it.
    private val _viewEvents = Channel<BrowserViewEvent>(Channel.BUFFERED)

    /** The web view calls the screen runs for the view model (handleBrowserViewEvent). */
    val viewEvents: Flow<BrowserViewEvent> = _viewEvents.receiveAsFlow()

    fun send(event: BrowserViewEvent) {
        _viewEvents.trySend(event)
    }

    fun load(url: String) {
        if (url.isNotBlank()) webView.loadUrl(url)
    }
}
