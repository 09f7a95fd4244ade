package com.mimeza.fromm.feature.inappweb.browser

import activity.ActivityRef
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarMessage
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.feature.inappweb.util.ChannelMediaPicker
import notification.NotificationHelper

/**
 * The in-app browser's screen: shows the view model's web view, loads [url] once per url, and sends
 * system back to the page history first, then closes the screen. The page follows the system's
 * dark theme, and the web view calls the view model asks for (reload, page scripts) run here. A
 * page's own (non-web) links go to [onDeepLink] and its title to [onPageChanged].
 */
@Composable
fun browserScreen(
    modifier: Modifier?,
    url: String,
    viewModel: InAppBrowserViewModel,
    mediaPicker: ChannelMediaPicker,
    activityRef: ActivityRef,
    downloadHelper: DownloadHelper,
    inAppBrowserNotificationHelper: NotificationHelper,
    onFinish: () -> Unit,
    onPageChanged: (String) -> Unit,
    onDeepLink: (String) -> Unit,
    onShareToChat: (String) -> Unit,
    onPendingCountsChanged: (Int) -> Unit,
    onDismiss: (DialogState) -> Unit,
    onShowSnackBar: (SnackbarMessage) -> Unit,
) {
    LaunchedEffect(viewModel) {
        // The web view's own client still tracks each load's errors; this one passes them on.
        val tracking = viewModel.webView.webViewClient
        viewModel.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = tracking.onPageStarted(view, url, favicon)
            override fun onPageFinished(view: WebView, url: String?) = tracking.onPageFinished(view, url)
            override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) =
                tracking.onReceivedError(view, request, error)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                (request.url.scheme !in listOf("http", "https")).also { if (it) onDeepLink(request.url.toString()) }
        }
        viewModel.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) { if (title != null) onPageChanged(title) }
        }
    }
    LaunchedEffect(url) { viewModel.load(url) }
    val context = LocalContext.current
    LaunchedEffect(viewModel) {
        viewModel.viewEvents.collect { event -> handleBrowserViewEvent(event, viewModel, context) }
    }
    val isDarkTheme = isSystemInDarkTheme()
    // Runs once on first composition and again whenever the system theme switches.
    LaunchedEffect(isDarkTheme) { applyForceDark(viewModel, isDarkTheme) }
    BackHandler {
        if (viewModel.webView.canGoBack()) viewModel.webView.goBack() else onFinish()
    }
    AndroidView(factory = { viewModel.webView }, modifier = modifier ?: Modifier.fillMaxSize())
}
