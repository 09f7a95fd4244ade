/*
 * Connects an in-app browser screen to its view model each time it is invoked with a coroutine
 * scope. It launches several collectors on the view model's effect stream, all on the main
 * dispatcher, and each sends matching effects to a callback or to the download helper. It then
 * attaches the JS bridge and the web view and chrome clients to the held WebView, and points the
 * media picker's callbacks at sendIntent. LoadUrl is sent last, so the collectors, bridge and
 * clients are in place before the page loads.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import androidx.compose.ui.platform.K0_2
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.feature.inappweb.WebViewHolder
import com.mimeza.fromm.feature.inappweb.util.ChannelMediaPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import tasks.TaskScheduler
import webclient.BrowserWebViewClient

class BrowserLifecycleEffect(
    val viewModel: InAppBrowserViewModel,
    val browserHolder: WebViewHolder,
    val taskScheduler: TaskScheduler,
    val activityLauncher: ActivityLauncher,
    val context: Context,
    val mediaPicker: ChannelMediaPicker,
    val url: String,
    val onStart: (Any?) -> Unit,
    val onRefresh: () -> Unit,
    val onSelect: (Any?) -> Unit,
    val onPick: (Any?) -> Unit,
    val onDone: (Any?) -> Unit,
    val downloadHelper: DownloadHelper,
    val onMedia: (Any?) -> Unit,
    val onMore: (Any?) -> Unit,
    val clipboardManager: K0_2,
    val moreSheet: BottomSheetController,
    val mediaSheet: BottomSheetController,
) : (CoroutineScope) -> Unit {

    override fun invoke(scope: CoroutineScope) {
        // Screen effects are collected on the main thread
        val dispatcher = Dispatchers.Main.immediate

        scope.launch(dispatcher) {
            // Only JoinLiveRoom effects reach onStart, and any other effect is ignored by this
            // collector.
            viewModel.effect.collect { effect ->
                if (effect is JoinLiveRoom) onStart(effect)
            }
        }

        scope.launch(dispatcher) {
            // onSelect receives every effect without a type check, so the callback must filter
            // effects itself.
            viewModel.effect.collect { effect ->
                onSelect(effect)
            }
        }

        scope.launch(dispatcher) {
            viewModel.effect.collect { effect ->
                if (effect is OnDownloadStart) downloadHelper.download(effect.url, effect.mediaType)
            }
        }

        scope.launch(dispatcher) {
            viewModel.effect.collect { }
        }

        scope.launch(dispatcher) {
            viewModel.effect.collect { effect ->
                if (effect is MediaPicked) onMedia(effect.mediaType)
            }
        }

        scope.launch(dispatcher) {
            viewModel.effect.collect { effect ->
                onMore(effect)
            }
        }

        scope.launch(dispatcher) {
            viewModel.effect.collect { }
        }

        val jsBridge = JsBridge(viewModel, taskScheduler)
        val webview = browserHolder.webView
        // Exposed to page scripts as window.Fromm
        webview.addJavascriptInterface(jsBridge, "Fromm")
        webview.webViewClient = BrowserWebViewClient(viewModel)
        webview.webChromeClient = BrowserChromeClient(activityLauncher, context, viewModel::sendIntent)
        // The four picker callbacks all return their results to the same view model as intents.
        mediaPicker.onChooserStart = viewModel::sendIntent
        mediaPicker.onChooserResult = viewModel::sendIntent
        mediaPicker.onPermissionResult = viewModel::sendIntent
        mediaPicker.onMediaSelected = viewModel::sendIntent

        viewModel.sendIntent(LoadUrl(url))
    }
}
