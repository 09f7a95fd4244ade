/*
 * Carries out each browser intent: a single media download, a batch of downloads, or opening one
 * of two media pickers. Each download sends a Cookie header whose value is AppUtils.pathDefault.
 * Picker launches run inside runCatching, so a thrown failure becomes an error dialog through
 * showDialog rather than leaving this function.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.feature.inappweb.util.ChannelMediaPicker
import app.compose.utils.ComposeHelpers
import app.util.AppUtils
import callback.FailureCallback
import app.dispatch.ConfigStore
import app.compose.lambda.ComposeLambdaDispatcher
import listener.ErrorListener
import media.MediaRequestFactory
import picker.DefaultVisualMediaType
import progress.ProgressCallback
import runtime.ComposeRuntime

/**
 * Handles each [BrowserIntent]: media downloads are sent with the cookie header, and a failure
 * to open a media picker shows an error dialog.
 */
internal suspend fun handleBrowserIntent(
    intent: BrowserIntent,
    downloadHelper: DownloadHelper,
    mediaPicker: ChannelMediaPicker,
    viewModel: InAppBrowserViewModel,
    showDialog: (DialogState) -> Unit,
) {
    when (intent) {
        is DownloadRequest -> {
            downloadHelper.downloadMedia(
                intent.url,
                ComposeHelpers.singletonListOf("Cookie" to AppUtils.pathDefault),
                BrowserActionDispatcher(viewModel, 4),
                FailureCallback(20),
                androidx.navigation.compose.s_2(20),
            )
        }

        is DownloadUrls -> {
            // Built once before the loop, so every URL in the batch shares one header list,
            // dispatcher, progress target and lambda dispatcher; only the listener, progress and
            // config objects are new per URL.
            val headers = ComposeHelpers.singletonListOf("Cookie" to AppUtils.pathDefault)
            val dispatcher = BrowserActionDispatcher(viewModel, 5)
            val progressTarget = androidx.navigation.compose.s_2(19)
            val lambdaDispatcher = ComposeLambdaDispatcher(6)
            // Each URL gets its own downloadMedia call; an empty list starts no download and shows
            // nothing.
            intent.urls.forEach { mediaUrl ->
                downloadHelper.downloadMedia(
                    mediaUrl,
                    headers,
                    ErrorListener(5, dispatcher),
                    ProgressCallback(progressTarget, mediaUrl, 1),
                    ConfigStore(6, lambdaDispatcher, mediaUrl),
                )
            }
        }

        is OpenMultiImagePicker -> {
            // intent.count is passed straight to open; any exception it throws is caught and shown
            // as an error dialog.
            runCatching { mediaPicker.open(intent.count) }
                .onFailure { ComposeRuntime.showErrorDialog(showDialog) }
        }

        LaunchMediaPicker -> {
            // When launcher is null, the safe call launches nothing and no error dialog is shown.
            runCatching { mediaPicker.launcher?.launch(MediaRequestFactory.buildPickVisualMediaRequest(DefaultVisualMediaType)) }
                .onFailure { ComposeRuntime.showErrorDialog(showDialog) }
        }
    }
}
